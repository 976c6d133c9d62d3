package app.auth.flow;

public final class AnimationPair {
    public final int enterAnim;
    public final int exitAnim;

    public AnimationPair(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    // Each set bit in defaults replaces the matching animation with 0.
    public AnimationPair(int enterAnim, int exitAnim, int defaults) {
        // Example: defaults 3 sets both bits, so (a, b, 3) gives (0, 0).
        this((defaults & 1) != 0 ? 0 : enterAnim, (defaults & 2) != 0 ? 0 : exitAnim);
    }
}
