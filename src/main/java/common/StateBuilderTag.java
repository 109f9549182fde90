package common;

/** Marker type that tells the generated message builders' constructors apart; it holds nothing. */
public final class StateBuilderTag {
    private StateBuilderTag() {
    }
}
