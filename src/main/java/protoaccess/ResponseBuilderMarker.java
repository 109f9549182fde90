package protoaccess;

/** Marker type that tells the generated message builders' constructors apart; it holds nothing. */
public final class ResponseBuilderMarker {
    private ResponseBuilderMarker() {
    }
}
