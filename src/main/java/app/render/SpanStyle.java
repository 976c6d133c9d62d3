/*
 * A mutable set of text style flags plus a color. TextStyler implementations read it, and the
 * markup parser flips its flags as tags open and close.
 */
package app.render;

public final class SpanStyle {
    /**
     * Every flag starts false, so text stays unstyled until a setter turns a flag on.
     */
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean small;
    public boolean large;
    public boolean link;
    public boolean monospace;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white. The parser sets its base color here before
     * any text is appended.
     */
    public int color = -1;
    public boolean getBold() { return this.bold; }
    public void setBold(boolean value) { this.bold = value; }
    public boolean getItalic() { return this.italic; }
    public void setItalic(boolean value) { this.italic = value; }
    public boolean getUnderline() { return this.underline; }
    public void setUnderline(boolean value) { this.underline = value; }
    public boolean getSmall() { return this.small; }
    public void setSmall(boolean value) { this.small = value; }
    public boolean getLarge() { return this.large; }
    public void setLarge(boolean value) { this.large = value; }
    public boolean getLink() { return this.link; }
    public void setLink(boolean value) { this.link = value; }
    public boolean getMonospace() { return this.monospace; }
    public void setMonospace(boolean value) { this.monospace = value; }
    public int getColor() { return this.color; }
    public void setColor(int value) { this.color = value; }
}
