package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The names that commands and the config file use for enum constants: the constant's name in lower
 * camel case, so MOUNT_HEALTH is "mountHealth".
 */
final class CommandNames {
    private CommandNames() {
    }

    static String of(Enum<?> constant) {
        final StringBuilder name = new StringBuilder();
        for (String part : constant.name().toLowerCase(Locale.ROOT).split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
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
