// Part of the stand-in for the app's backend (see StubServer): the calls of information reports, notices and votes (areas/area-autonomy.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class InfoArea {

    private final Store store;

    private InfoArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        InfoArea a = new InfoArea(store);
    }
}
