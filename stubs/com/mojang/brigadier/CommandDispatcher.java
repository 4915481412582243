// Stand-in for Brigadier's CommandDispatcher: keeps the registered trees and runs typed input
// through them word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        final Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        Command<S> command = null;
        for (String word : input.trim().split(" +")) {
            final List<ArgumentBuilder<S, ?>> current = options;
            options = List.of();
            command = null;
            for (ArgumentBuilder<S, ?> option : current) {
                // Siblings are tried in registration order and an argument's parse error
                // propagates at once; Brigadier prefers a matching literal and tries other
                // siblings.
                if (option.parse(word, arguments)) {
                    command = option.command;
                    options = option.children;
                    break;
                }
            }
        }
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
