// Stand-in for a responder registered with an owner; passed on as it is, nothing reads it.
package unnamed;

public final class Responder {
}
