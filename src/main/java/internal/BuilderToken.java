package internal;

/** Marker type that tells the generated message builders' constructors apart; it holds nothing. */
public final class BuilderToken {
    private BuilderToken() {
    }
}
