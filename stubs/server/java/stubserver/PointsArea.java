// Part of the stand-in for the app's backend (see StubServer): the calls of mutual help and points: skills, experts, gifts, points, ranking, redeeming (areas/area-neighbour.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class PointsArea {

    private final Store store;

    private PointsArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PointsArea a = new PointsArea(store);
    }
}
