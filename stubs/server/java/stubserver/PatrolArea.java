// Part of the stand-in for the app's backend (see StubServer): the calls of patrol, joint control, documents and the business board (areas/area-user.md, area-main.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class PatrolArea {

    private final Store store;

    private PatrolArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PatrolArea a = new PatrolArea(store);
    }
}
