package app.proto.tag;

/** Marker type that tells the generated message builders' constructors apart; it holds nothing. */
public final class DeleteEntranceCardResponseBuilderTag {
    private DeleteEntranceCardResponseBuilderTag() {
    }
}
