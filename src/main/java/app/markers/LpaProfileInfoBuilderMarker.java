package app.markers;

/** Marker type that tells the generated message builders' constructors apart; it holds nothing. */
public final class LpaProfileInfoBuilderMarker {
    private LpaProfileInfoBuilderMarker() {
    }
}
