// Part of the stand-in for the app's backend (see StubServer): the calls of reviews of residents, party members and housekeeping; party affairs and chat (areas/area-user.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class ReviewArea {

    private final Store store;

    private ReviewArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        ReviewArea a = new ReviewArea(store);
    }
}
