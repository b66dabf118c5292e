// Part of the stand-in for the app's backend (see StubServer): the calls of contradictions and mediation, online mediation, cases and laws (areas/area-autonomy.md, area-user.md 1.E).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class MediationArea {

    private final Store store;

    private MediationArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        MediationArea a = new MediationArea(store);
    }
}
