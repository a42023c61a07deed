/*
 * main runs the steps in a fixed order: unpack copies library classes and res and collects each
 * library's res folder and manifest package, writePublic then reads the app.res sources and the
 * app's res to write public.xml, and last a single aapt package call links it all. The res roots
 * go to aapt as the pinned folder, the app's res, then each library folder in sorted AAR order. An
 * empty stamp file per AAR under META-INF/aar makes later runs skip copying that AAR's classes and
 * res while still reading its manifest, so the package list stays complete on every run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run by exec-maven-plugin before compiling:
 * unpacks the AARs that Maven copied to target/aar (their classes into target/classes, those of
 * target/aar-test into target/test-classes), makes their res folders plain enough for Debian's
 * aapt 1, pins the ids that the app.res classes hold in a generated public.xml, and links the
 * app's res with every library's res into generated R classes and target/resources.ap_.
 * Usage: java tools/AndroidBuild.java BASEDIR FRAMEWORK_RES [OUTDIR], OUTDIR (BASEDIR/target by
 * default) taking the generated R classes, public.xml and resource apk.
 */
public class AndroidBuild {
    /**
     * Maps each app.res source file name (without .java) to the resource type its int fields pin;
     * the linked order sets the order of public entries in public.xml.
     */
    static final Map<String, String> ID_CLASSES = new LinkedHashMap<>();

    static {
        ID_CLASSES.put("LayoutRes", "layout");
        ID_CLASSES.put("ViewIds", "id");
        ID_CLASSES.put("StringResources", "string");
        ID_CLASSES.put("DrawableRes", "drawable");
        ID_CLASSES.put("MenuRes", "menu");
        ID_CLASSES.put("FontRes", "font");
        ID_CLASSES.put("ColorRes", "color");
        ID_CLASSES.put("Anim", "anim");
    }

    /**
     * Needs at least two arguments: args[0] is the project base and args[1] goes to aapt's -I.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        List<Path> libRes = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Only the main AARs give res folders and packages; test AARs give classes alone, so the
        // null list and set are never touched in that call.
        unpack(target.resolve("aar"), target.resolve("classes"), target.resolve("aar-res"), libRes, packages);
        unpack(target.resolve("aar-test"), target.resolve("test-classes"), null, null, null);

        Path out = args.length > 2 ? Path.of(args[2]).toAbsolutePath() : target;
        Path appRes = base.resolve("src/main/res");
        Path pinned = out.resolve("generated-res/public");
        writePublic(base.resolve("src/main/java/app/res"), appRes, pinned.resolve("values/public.xml"));

        Path gen = out.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // aapt takes the first match left to right among -S folders, so pinned ids come first and
        // the app's res wins over libraries; --auto-add-overlay lets later folders add resources
        // the earlier ones lack, and -m makes package folders under -J for the R classes.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1], "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
                "-S", pinned.toString(), "-S", appRes.toString()));
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // The app's own package already gets its R from the manifest; every other collected
        // package gets an R class of its own with the same ids.
        packages.remove("com.shop.pelmetix");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Any nonzero exit fails the build; aapt's output has already gone to this process's
        // console through inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Unpacks each AAR of dir once: classes into classesOut, a plain copy of res into resOut. */
    static void unpack(Path dir, Path classesOut, Path resOut, List<Path> libRes, Set<String> packages)
            throws IOException {
        // A missing folder, such as target/aar-test when no test AARs exist, adds nothing.
        if (!Files.isDirectory(dir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting keeps the order of libRes, and so of the -S folders, the same from run to
            // run.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
        Files.createDirectories(classesOut);
        for (Path aar : aars) {
            // For example material-1.2.aar gives the stamp and res folder name material-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path stamp = classesOut.resolve("META-INF/aar/" + name);
            Path res = resOut == null ? null : resOut.resolve(name);
            boolean done = Files.exists(stamp);
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml") && packages != null) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    } else if (!done && (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipClasses(zip, classesOut);
                    } else if (!done && res != null && n.startsWith("res/")) {
                        // Drops the 4 characters of res/, so res/layout-land/a.xml lands at
                        // layout-land/a.xml under this library's folder.
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        // XML files are rewritten as text; every folder whose name starts with
                        // layout, layout-land included, also gets its @id references turned into
                        // declarations.
                        if (n.endsWith(".xml")) {
                            Files.writeString(out, plain(new String(zip.readAllBytes(), StandardCharsets.UTF_8),
                                    n.startsWith("res/layout")));
                        } else {
                            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // The folder exists only when this AAR has res entries or an earlier run copied them;
            // macros are inlined before aapt is given the folder.
            if (res != null && Files.isDirectory(res)) {
                inlineMacros(res);
                libRes.add(res);
            }
            // The stamp is written only after the whole AAR was read, so one that failed part way
            // is unpacked again next run.
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, "");
        }
    }

    static void unzipClasses(InputStream jar, Path out) throws IOException {
        // Never closed, as it reads the outer AAR stream, which unpack keeps reading after this
        // entry.
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // Skipping META-INF keeps each jar's manifest and service files out of the classes
            // folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path f = out.resolve(e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** What aapt 1 does not read in a newer library's resource XML, written the old way. */
    static String plain(String xml, boolean layout) {
        // For example <id name="x"/> becomes <item type="id" name="x"/>; the next line does the
        // same for an empty <id></id> pair.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Drops format from a redeclared android: attribute, whichever of the two attributes comes
        // first (this line and the next).
        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // A percentage dimen such as <dimen name="w">50%</dimen> becomes a fraction item holding
        // 50%.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Every "@id/ in a layout becomes "@+id/, so an id that is only referenced there is
        // declared as well.
        if (layout) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    /** Replaces each @macro/x by the macro's value and drops the macro definitions. */
    static void inlineMacros(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).toList();
        }
        // One map serves all files of this library, so a macro defined in one file is used in any
        // other; a name defined twice keeps its last value.
        Map<String, String> macros = new LinkedHashMap<>();
        // Only values with no '<' match; the trailing whitespace goes with the definition when it
        // is removed.
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String x = Files.readString(f);
            Matcher m = def.matcher(x);
            boolean any = false;
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
                any = true;
            }
            // A file is rewritten only when it held a definition.
            if (any) Files.writeString(f, m.replaceAll(""));
        }
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String x = Files.readString(f);
            if (!x.contains("@macro/")) continue;
            // Up to 5 passes resolve chains: if a is @macro/b and b is @string/x, pass 1 gives
            // @macro/b and pass 2 @string/x; a name with no definition stays as written.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                // quoteReplacement keeps any $ or \ in a value as literal text.
                x = use.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            Files.writeString(f, x);
        }
    }

    /**
     * Pins each resource that the app defines and an app.res class names to the number it holds
     * there. Every ViewIds name is defined as an id beside it, as aapt 1 pins no id that only a
     * layout's @+id declares.
     */
    static void writePublic(Path idClasses, Path appRes, Path out) throws IOException {
        Map<String, Set<String>> defined = definedResources(appRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Matches every ViewIds field by name whatever its value, so each one gets an id item
        // here.
        Matcher ids = Pattern.compile("public static int (\\w+) =").matcher(
                Files.readString(idClasses.resolve("ViewIds.java")));
        while (ids.find()) {
            sb.append("    <item type=\"id\" name=\"").append(ids.group(1)).append("\"/>\n");
            // Counting these as defined lets the loop below pin their numbers too.
            defined.computeIfAbsent("id", k -> new TreeSet<>()).add(ids.group(1));
        }
        // Only plain decimal values match; a field written in hex or as an expression is not
        // pinned.
        Pattern field = Pattern.compile("public static int (\\w+) = (\\d+);");
        for (Map.Entry<String, String> c : ID_CLASSES.entrySet()) {
            Matcher m = field.matcher(Files.readString(idClasses.resolve(c.getKey() + ".java")));
            Set<String> names = defined.getOrDefault(c.getValue(), Set.of());
            while (m.find()) {
                // A name the app's own res does not define, such as one from a library, is left
                // unpinned.
                if (!names.contains(m.group(1))) continue;
                // The decimal value is written in hex: 2131230720 gives id="0x7f080000".
                sb.append("    <public type=\"").append(c.getValue()).append("\" name=\"").append(m.group(1))
                        .append("\" id=\"0x").append(Long.toHexString(Long.parseLong(m.group(2)))).append("\"/>\n");
            }
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n").toString());
    }

    static Map<String, Set<String>> definedResources(Path res) throws IOException {
        Map<String, Set<String>> defined = new LinkedHashMap<>();
        // With no res folder the map is empty, so writePublic pins only the ViewIds names.
        if (!Files.isDirectory(res)) return defined;
        // In values files only these tags are collected, and only names made of word characters.
        Pattern value = Pattern.compile("<(string|item type=\"id\"|drawable|string-array|color) name=\"(\\w+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).toList();
        }
        for (Path f : files) {
            // The folder's qualifiers are dropped: drawable-hdpi gives drawable and values-night
            // gives values.
            String type = f.getParent().getFileName().toString().split("-")[0];
            // Everything from the first dot is dropped, so icon.9.png gives icon.
            String name = f.getFileName().toString().replaceAll("\\..*$", "");
            // Every file outside values folders, XML or not, counts as a resource of its folder's
            // type.
            if (!type.equals("values")) defined.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
            if (!f.toString().endsWith(".xml")) continue;
            String x = Files.readString(f);
            if (type.equals("values")) {
                Matcher m = value.matcher(x);
                while (m.find()) {
                    // An <item type="id"> entry is recorded under id; the other tags under their
                    // own names.
                    String t = m.group(1).startsWith("item") ? "id" : m.group(1);
                    defined.computeIfAbsent(t, k -> new TreeSet<>()).add(m.group(2));
                }
            }
            // @+id declarations are collected from every XML file, values files included.
            Matcher m = newId.matcher(x);
            while (m.find()) defined.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
        }
        return defined;
    }
}
