// Stand-in for the location plugin's callback that receives a settings response or a position.
package unnamed;

public interface ValueReceiver {
    void deliverLocation(Object value);
}
