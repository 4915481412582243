package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The names that commands and the config file use for enum constants: the constant's name in lower
 * camel case, so MOUNT_HEALTH is "mountHealth".
 */
final class CommandNames {
    private CommandNames() {
    }

    static String of(Enum<?> constant) {
        return Pattern.compile("_(.)").matcher(constant.name().toLowerCase(Locale.ROOT))
                .replaceAll(match -> match.group(1).toUpperCase(Locale.ROOT));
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
