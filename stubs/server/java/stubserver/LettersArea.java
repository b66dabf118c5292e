// Part of the stand-in for the app's backend (see StubServer): the calls of letters: report, list, approve, handle and read (areas/area-letters.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class LettersArea {

    private final Store store;

    private LettersArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        LettersArea a = new LettersArea(store);
    }
}
