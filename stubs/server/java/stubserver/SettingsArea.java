// Part of the stand-in for the app's backend (see StubServer): the calls of the personal centre, profile, password, phone, messages, privacy and push settings (areas/area-main.md).
package stubserver;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class SettingsArea {

    private final Store store;

    private SettingsArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        SettingsArea a = new SettingsArea(store);
    }
}
