/*
 * Four public constant int arrays of fixed identifier values, holding one, two, one and six
 * entries.
 */
package app.graphics;

public final class Styleables {
    public static final int[] attrsFirst = {2130969352};
    public static final int[] attrsSecond = {2130968927, 2130968928};
    public static final int[] attrsThird = {2130969197};
    public static final int[] attrsFourth = {2130968661, 2130968836, 2130968961, 2130969232, 2130969347, 2130969348};
}
