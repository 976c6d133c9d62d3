/*
 * A shared function object that takes no arguments and does nothing when invoked.
 */
package app.portal

object NoOpCallback : () -> Unit by {}
