/*
 * Parameter without data. Its presence makes CommandRequest.allParamsValid return false, and
 * buildQueryString skips it.
 */
package app.network.command;

public final class FlagCommand extends CommandParam {
}
