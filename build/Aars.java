/*
 * Turns a directory of AAR archives into plain build inputs, then generates R in one aapt call.
 * main walks aarDir/main first: it unpacks each archive's class jars into the classes directory
 * and, for names not starting with androidx., its res into aarDir/res/<name> and its manifest
 * package into a list. It then walks aarDir/test and unpacks only archives not seen under main
 * into the test classes directory, so the main pass must run first. Last, aapt gets the app
 * manifest and res plus every unpacked res directory, and a non-zero exit fails the step.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (exec-maven-plugin): Maven puts no AAR on a class path, so this unpacks
 * the AARs that maven-dependency-plugin copied, and runs Debian's aapt once to make R.
 *
 * Main AARs give their classes (classes.jar, libs/*.jar) to target/classes and their res to aapt;
 * AndroidX AARs give classes only (their res clash with the support library's). AARs that only the
 * tests use give their classes to target/test-classes.
 *
 * Arguments: aarDir classesDir testClassesDir framework-res.apk srcMain rDir resources.ap_
 */
public class Aars {

    /**
     * Takes the first package="..." anywhere in the manifest text, with optional spaces around the
     * equals sign; for example package = "com.example.lib" yields com.example.lib in group 1.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[0]);
        Path classes = Paths.get(args[1]);
        Path testClasses = Paths.get(args[2]);
        Path srcMain = Paths.get(args[4]);
        // Each AAR's resources go into their own subdirectory named after the archive, so two
        // libraries that both have values/values.xml do not overwrite each other.
        Path resDir = aarDir.resolve("res");

        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<String> mainNames = new ArrayList<>();
        for (Path aar : list(aarDir.resolve("main"))) {
            // Strips only a trailing .aar, so foo-1.0.aar becomes foo-1.0. The same name picks the
            // res subdirectory, drives the androidx. test and is what the test pass compares
            // against.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            mainNames.add(name);
            unpackClasses(aar, classes);
            if (name.startsWith("androidx.")) {
                continue;
            }
            Path res = resDir.resolve(name);
            // A -S entry is added only when at least one file was written, so aapt is never
            // pointed at a res directory that was never created.
            if (unpackRes(aar, res)) {
                resDirs.add(res.toString());
            }
            String pkg = manifestPackage(aar);
            // Packages keep first-seen order in sorted file order, and duplicates are dropped so
            // --extra-packages names each package once.
            if (pkg != null && !packages.contains(pkg)) {
                packages.add(pkg);
            }
        }
        // Test AARs add classes only, never res or packages, and any archive whose stripped name
        // matches a main one is skipped because its classes are already in the main output.
        for (Path aar : list(aarDir.resolve("test"))) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (!mainNames.contains(name)) {
                unpackClasses(aar, testClasses);
            }
        }

        Files.createDirectories(Paths.get(args[5]));
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt");
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        // Earlier -S directories take precedence, so the app's own res, added first below, wins
        // over library res. This flag lets library resources missing from the app be added rather
        // than rejected.
        cmd.add("--auto-add-overlay");
        cmd.add("--no-version-vectors");
        cmd.add("-M");
        cmd.add(srcMain.resolve("AndroidManifest.xml").toString());
        cmd.add("-I");
        cmd.add(args[3]);
        cmd.add("-J");
        cmd.add(args[5]);
        cmd.add("-F");
        cmd.add(args[6]);
        cmd.add("-S");
        cmd.add(srcMain.resolve("res").toString());
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The packages are joined with colons, so [a.b, c.d] becomes a.b:c.d. With -m, aapt then
        // writes an R class in each of these packages as well as the app's.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log, and waitFor blocks until it ends.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        int code = aapt.waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }
    }

    /**
     * A missing directory yields an empty list, so a build with no test AARs works. Sorting fixes
     * the order, which decides which archive's copy of a duplicate class file survives and the
     * order of the -S arguments.
     */
    private static List<Path> list(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.aar")) {
                for (Path p : stream) {
                    out.add(p);
                }
            }
        }
        out.sort(null);
        return out;
    }

    /** Unzips classes.jar and libs/*.jar of the AAR into dest. */
    private static void unpackClasses(Path aar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String n = entry.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        ZipEntry e;
                        while ((e = jar.getNextEntry()) != null) {
                            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                                // ZipInputStream stops at the end of the current inner entry, so
                                // Files.copy takes exactly one class file. Non-class entries in
                                // the jars are dropped.
                                copy(jar, dest.resolve(e.getName()));
                            }
                        }
                    }
                }
            }
        }
    }

    /** Unzips res/ of the AAR into dest; false when it has none. */
    private static boolean unpackRes(Path aar, Path dest) throws IOException {
        boolean any = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String n = entry.getName();
                if (n.startsWith("res/") && !entry.isDirectory()) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        // substring(4) removes the res/ prefix, so res/values/values.xml lands at
                        // dest/values/values.xml.
                        copy(in, dest.resolve(n.substring(4)));
                    }
                    any = true;
                }
            }
        }
        return any;
    }

    private static String manifestPackage(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry entry = zip.getEntry("AndroidManifest.xml");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                Matcher m = PACKAGE.matcher(new String(in.readAllBytes(), "UTF-8"));
                return m.find() ? m.group(1) : null;
            }
        }
    }

    private static void copy(InputStream in, Path dest) throws IOException {
        Files.createDirectories(dest.getParent());
        // REPLACE_EXISTING lets reruns and later archives overwrite earlier files instead of
        // failing on an existing path.
        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
    }
}
