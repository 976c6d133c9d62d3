/*
 * Match kind from readMatchType: wire 0 is FPTP, 1 is FREEZEOUT.
 */
package app.zalnovio.state;

public enum MatchType {
    FPTP,
    FREEZEOUT
}
