// Part of the stand-in for the app's backend (see StubServer): the calls of talk and video with a case's parties: contacts and talk records (areas/area-autonomy.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class TalkArea {

    private final Store store;

    private TalkArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        TalkArea a = new TalkArea(store);
    }
}
