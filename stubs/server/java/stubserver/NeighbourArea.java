// Part of the stand-in for the app's backend (see StubServer): the calls of call-in-love, volunteers, interest groups, renting, group-rental reports, hot discussion (areas/area-neighbour.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class NeighbourArea {

    private final Store store;

    private NeighbourArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        NeighbourArea a = new NeighbourArea(store);
    }
}
