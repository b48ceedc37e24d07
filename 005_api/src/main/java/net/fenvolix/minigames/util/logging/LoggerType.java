package net.fenvolix.minigames.util.logging;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The console colour of a log line, as an ANSI escape code.
 */
@Getter
@RequiredArgsConstructor
public enum LoggerType {

    RED("\u001B[31m");

    public static final String RESET = "\u001B[0m";

    private final String ansiColor;
}
