/*
 * Prepares Android library archives (AARs) for a build that does not use the Android Gradle
 * plugin, then generates resource sources and a packaged resource file with aapt. On the first
 * run, main sends the AARs through jetify, which rewrites the AARs whose file names match
 * SUPPORT_BASED. Each AAR then goes through unpack: jar contents go to target/classes (test-only
 * AARs go to target/test-classes), and res/ trees go to one directory per AAR under aar-res. An
 * aars.done stamp file makes later runs skip that work. Every run rebuilds the aapt command from
 * whatever aar-res holds, so R.java and resources.ap_ are regenerated each time.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): makes the AARs usable without the Android Gradle plugin.
 * - jetifies the AARs that are built on the old support library;
 * - unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes);
 * - links the app's res/ with every AAR's res/ through aapt v1, which writes R.java for the app and
 *   for each library package, and the resources apk that Robolectric loads.
 * Usage: java -cp target/jetifier/* build/Prepare.java BASEDIR TARGETDIR FRAMEWORK_RES_APK
 */
public class Prepare {

    /** AARs built on com.android.support: rewritten to androidx by the jetifier. */
    static final List<String> SUPPORT_BASED = Arrays.asList(
            "com.afollestad.material-dialogs.", "me.zhanghai.", "com.yanzhenjie.");

    /**
     * The arguments are positional: the project base directory, the build target directory, and
     * the path to the framework resource apk passed to aapt as -I.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String frameworkRes = args[2];

        // When this stamp exists, jetifying and unpacking are skipped, but aar-res from the
        // earlier run is still read below. Deleting the stamp forces a full redo.
        Path stamp = target.resolve("aars.done");
        Path resRoot = target.resolve("aar-res");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        if (!Files.exists(stamp)) {
            // Clears resource trees left by an interrupted run, so that aar-res only holds
            // directories that unpack in this run has checked.
            deleteTree(resRoot);
            List<Path> aars = list(target.resolve("aars"));
            List<Path> testAars = new ArrayList<>();
            for (Path p : list(target.resolve("test-aars"))) {
                // An archive present in both folders is skipped here, so it is unpacked once, into
                // main classes.
                if (!Files.exists(target.resolve("aars").resolve(p.getFileName()))) {
                    testAars.add(p);
                }
            }
            // Jetifying must come before unpacking, because unpack reads the rewritten copies in
            // target/jetified for the support-based archives.
            aars = jetify(aars, target.resolve("jetified"));
            for (Path aar : aars) {
                unpack(aar, target.resolve("classes"), resRoot);
            }
            for (Path aar : testAars) {
                unpack(aar, target.resolve("test-classes"), null);
            }
            Files.writeString(stamp, "");
        }
        // list sorts these directories, so the order of the -S overlays and of --extra-packages is
        // the same from run to run. Each directory is expected to hold res/ and a one-line package
        // file written by unpack.
        for (Path dir : list(resRoot)) {
            resDirs.add(dir.resolve("res"));
            packages.add(Files.readString(dir.resolve("package")).trim());
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m with -J writes R.java, -F writes the resource package, and -f overwrites earlier
        // outputs. --auto-add-overlay lets the library -S directories add resources that the app's
        // own res does not declare.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // For example, packages [a.b, c.d] become "a.b:c.d", and aapt also writes an R.java in
        // each of those packages.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit fails the build step. aapt output is already on the console through
        // inheritIO.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Returns the archive list in the same order it was given. A matching archive is replaced by
     * its path in outDir, which the processor fills in; any other archive is returned as is. For
     * example, me.zhanghai.x.aar becomes outDir/me.zhanghai.x.aar.
     */
    static List<Path> jetify(List<Path> aars, Path outDir) throws IOException {
        Files.createDirectories(outDir);
        List<Path> result = new ArrayList<>();
        java.util.Set<FileMapping> mappings = new java.util.HashSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            if (SUPPORT_BASED.stream().anyMatch(name::startsWith)) {
                Path out = outDir.resolve(name);
                mappings.add(new FileMapping(aar.toFile(), out.toFile()));
                result.add(out);
            } else {
                result.add(aar);
            }
        }
        // The processor is only built when at least one archive matched, so a project with no
        // support-based AARs never loads the jetifier config.
        if (!mappings.isEmpty()) {
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            processor.transform2(mappings, true, false);
        }
        return result;
    }

    /**
     * The directory name is the file name without .aar. resRoot is null for test archives, so
     * their resources and manifest are ignored and only their classes are kept.
     */
    static void unpack(Path aar, Path classesOut, Path resRoot) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path resOut = resRoot == null ? null : resRoot.resolve(name);
        String manifest = null;
        String rTxt = "";
        boolean hasRes = false;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(zip, classesOut);
                } else if (n.equals("AndroidManifest.xml")) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (n.equals("R.txt")) {
                    rTxt = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (n.startsWith("res/") && resOut != null) {
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                    hasRes = true;
                }
            }
        }
        // A library keeps its aar-res directory only if it has resources or a non-blank R.txt, and
        // a manifest. The package comes from the first package="..." attribute: for example,
        // package="com.x" writes "com.x" to aar-res/NAME/package. An empty res/ is created so the
        // -S path always exists, even when only R.txt was present.
        if (resOut != null && (hasRes || !rTxt.isBlank()) && manifest != null) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find()) {
                Files.createDirectories(resOut.resolve("res"));
                Files.writeString(resOut.resolve("package"), m.group(1));
            }
        } else if (resOut != null) {
            // A directory for an archive without resources is removed, so main never passes it to
            // aapt.
            deleteTree(resOut);
        }
    }

    /**
     * Copies entries of a nested jar into out. The nested stream is deliberately not closed,
     * because closing a ZipInputStream closes the stream it wraps, which is the outer AAR stream
     * still being read. Module descriptors, multi-release version trees, the jar manifest and
     * signature files are skipped. When two jars contain the same path, the one unpacked later
     * wins through REPLACE_EXISTING.
     */
    static void unpackJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) {
                continue;
            }
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * A missing directory gives an empty list rather than an error, so the optional aars,
     * test-aars and aar-res folders may be absent.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (var s = Files.list(dir)) {
            List<Path> l = new ArrayList<>(s.toList());
            Collections.sort(l);
            return l;
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (var s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Collections.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
