// Stand-in for the WebView plugin's proxy API registrar: the messenger, codec and instance manager.
package unnamed;

public final class Registrar {
    public final Messenger messenger;
    public final InstanceManager instanceManager = new InstanceManager();
    private final Codec codec = new Codec();

    public Registrar(Messenger messenger) {
        this.messenger = messenger;
    }

    public Codec codec() {
        return codec;
    }
}
