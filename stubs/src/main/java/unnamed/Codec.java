// Stand-in for Flutter's message codec. Messages stay objects in this in-process engine, so it only names the format.
package unnamed;

public final class Codec {
}
