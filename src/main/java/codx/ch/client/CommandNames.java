package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The names that commands and the config file's keys use for enum constants: the constant's name in lower
 * camel case, so MOUNT_HEALTH is "mountHealth".
 */
final class CommandNames {
    private static final Pattern WORD_START = Pattern.compile("_(.)");
    private static final Map<Enum<?>, String> NAMES = new ConcurrentHashMap<>();

    private CommandNames() {
    }

    static String of(Enum<?> constant) {
        return NAMES.computeIfAbsent(constant, c -> WORD_START.matcher(c.name().toLowerCase(Locale.ROOT))
                .replaceAll(match -> match.group(1).toUpperCase(Locale.ROOT)));
    }

    /** Ignores case; null for an unknown name. */
    static <E extends Enum<E>> E parse(E[] constants, String raw) {
        for (E constant : constants) {
            if (of(constant).equalsIgnoreCase(raw)) {
                return constant;
            }
        }
        return null;
    }

    static String csv(Enum<?>[] constants) {
        return Arrays.stream(constants).map(CommandNames::of).collect(Collectors.joining(", "));
    }
}
