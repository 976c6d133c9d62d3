/*
 * Holds the next id that CommandId hands out; each entry that takes one increments it, starting
 * from -1000.
 */
package app.network.command;

public final class CommandCounter {

    public static int nextId = -1000;
}
