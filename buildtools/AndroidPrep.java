import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android build step for plain Maven, run at generate-sources as a single-file program
 * ({@code java buildtools/AndroidPrep.java BASEDIR TARGETDIR FRAMEWORK_RES_APK}). Needs aapt (Debian package aapt).
 *
 * <ol>
 *   <li>unzips each AAR that maven-dependency-plugin copied to target/aar-files/{main,test} into target/aars/NAME
 *       (target/test-aars/NAME) and puts its classes (classes.jar, libs/*.jar) into target/classes (target/test-classes);
 *   <li>namespacing: support-library AARs (com.android.support, android.arch) and androidx/material AARs define many
 *       resources under the same names with different content (layout/abc_screen_toolbar names
 *       android.support.v7.widget.* in one, androidx.appcompat.widget.* in the other); the androidx family's copies are
 *       renamed ax_NAME (files, definitions, references), attrs, declare-styleables and ids stay shared;
 *   <li>rewrites the AARs' values so that aapt1 (Android 10) takes them in one table: {@code <id>} tags, attrs defined
 *       by several libraries (merged into one definition), declare-styleables defined by several libraries (merged),
 *       formats on android: attrs, android: attrs that the API 29 framework-res.apk lacks (android:lStar);
 *   <li>declares every @id used anywhere (aapt1 rejects forward references such as material's);
 *   <li>runs aapt package: the app's R.java and the binary resource APK (target/app-resources.apk);
 *   <li>writes an R class for each library package from its R.txt with the app's ids (ax_ ids for renamed ones);
 *   <li>writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
 * </ol>
 */
public final class AndroidPrep {
  private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  static final long T0 = System.nanoTime();

  static void log(String msg) {
    System.out.printf("[android-prep] %5.1fs %s%n", (System.nanoTime() - T0) / 1e9, msg);
  }

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path target = Paths.get(args[1]).toAbsolutePath();
    Path frameworkRes = Paths.get(args[2]);
    mirrorSources(base, target.resolve("app-src"), args.length > 3 ? args[3] : "");

    Path aars = target.resolve("aars");
    List<Path> mainAars = unpack(target.resolve("aar-files/main"), aars, target.resolve("classes"));
    unpack(target.resolve("aar-files/test"), target.resolve("test-aars"), target.resolve("test-classes"));
    log("unpacked " + mainAars.size() + " AARs");

    // Order of the libraries' res folders for aapt (the first -S wins): support libraries, then the rest, by name.
    List<Path> libs = new ArrayList<>(mainAars);
    libs.sort((a, b) -> {
      int pa = isSupportFamily(a) ? 0 : 1;
      int pb = isSupportFamily(b) ? 0 : 1;
      return pa != pb ? Integer.compare(pa, pb) : a.getFileName().compareTo(b.getFileName());
    });
    List<Path> libRes = libs.stream().map(p -> p.resolve("res")).filter(Files::isDirectory).collect(Collectors.toList());

    // The support family and the androidx family (androidx, material, ...) define many resources under the same
    // names (layout/abc_screen_toolbar, style/Theme.AppCompat, ...) with their own class names inside: the androidx
    // copies of such resources get the prefix "ax_" and the androidx packages' R classes point at those.
    List<Path> supportRes = new ArrayList<>();
    List<Path> androidxRes = new ArrayList<>();
    for (Path lib : libs) {
      boolean support = isSupportFamily(lib);
      if (Files.isDirectory(lib.resolve("res"))) (support ? supportRes : androidxRes).add(lib.resolve("res"));
    }
    Map<String, Set<String>> renamed = Namespacer.rename(supportRes, androidxRes);

    log("namespaced");
    new ResFixer(frameworkAttrs(frameworkRes)).fix(libRes);
    log("fixed resources for aapt1");

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String appPackage = packageOf(manifest);
    // aapt1 wants every @id/x declared before use (material's layouts refer forward): declare them all up front
    Path idsRes = target.resolve("aapt-ids/res");
    Path appResDir = base.resolve("src/main/res");
    List<Path> allRes = new ArrayList<>(libRes);
    if (Files.isDirectory(appResDir)) allRes.add(appResDir);
    writeIds(allRes, idsRes.resolve("values/ids.xml"));

    Path rDir = target.resolve("generated-sources/aapt");
    Path apk = target.resolve("app-resources.apk");
    Files.createDirectories(rDir);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", rDir.toString(), "-F", apk.toString()));
    if (Files.isDirectory(appResDir)) cmd.addAll(List.of("-S", appResDir.toString()));
    for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
    cmd.addAll(List.of("-S", idsRes.toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    System.out.println("[android-prep] " + String.join(" ", cmd));
    Process proc = new ProcessBuilder(cmd).inheritIO().start();
    if (proc.waitFor() != 0) {
      System.err.println("[android-prep] aapt failed");
      System.exit(1);
    }

    log("aapt done");
    writeSynthetics(appResDir, target.resolve("generated-sources/synthetic"), appPackage);
    Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
    stripComments(appR);
    writeLibraryRClasses(appR, libs, rDir, appPackage, renamed);
    log("R classes of the libraries written");

    Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + manifest + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + appPackage + "\n"); // optional: Robolectric 4.18 also takes it from the manifest
    log("wrote " + props);
  }

  /**
   * The compile set: every source under src/main/java and each stubs/NAME/ (but stubs/backend, a test-side server),
   * linked into APP_SRC, less the pom's exclude list (one glob a line, relative to src/main/java; "#" starts a note).
   */
  static void mirrorSources(Path base, Path out, String excludeList) throws IOException {
    List<java.nio.file.PathMatcher> excludes = new ArrayList<>();
    for (String line : excludeList.split("\n")) {
      String glob = line.replaceAll("#.*", "").trim();
      if (!glob.isEmpty()) excludes.add(base.getFileSystem().getPathMatcher("glob:" + glob));
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    List<Path> roots = new ArrayList<>(List.of(base.resolve("src/main/java")));
    Path stubs = base.resolve("stubs");
    if (Files.isDirectory(stubs)) {
      try (Stream<Path> s = Files.list(stubs)) {
        s.filter(Files::isDirectory).filter(d -> !d.getFileName().toString().equals("backend")).sorted().forEach(roots::add);
      }
    }
    int linked = 0, left = 0;
    for (Path root : roots) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(Files::isRegularFile).filter(f -> f.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList());
      }
      for (Path f : files) {
        Path rel = root.relativize(f);
        if (excludes.stream().anyMatch(m -> m.matches(rel))) {
          left++;
          continue;
        }
        Path link = out.resolve(rel);
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f);
        linked++;
      }
    }
    log("compile set: " + linked + " sources, " + left + " excluded");
  }

  private static final Pattern VIEW_WITH_ID =
      Pattern.compile("<([A-Za-z][\\w.]*)\\b[^>]*?android:id\\s*=\\s*\"@\\+?id/(\\w+)\"", Pattern.DOTALL);

  /**
   * kotlinx.android.synthetic, as the Kotlin Android Extensions plugin gives it (that plugin is built for the shaded
   * compiler only): for each app layout, package kotlinx.android.synthetic.main.LAYOUT with a property per view id on
   * Activity, support Fragment and Dialog, and LAYOUT.view with the same on View.
   */
  static void writeSynthetics(Path res, Path out, String appPackage) throws IOException {
    if (!Files.isDirectory(res.resolve("layout"))) return;
    List<Path> layouts;
    try (Stream<Path> s = Files.list(res.resolve("layout"))) {
      layouts = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
    for (Path layout : layouts) {
      String name = layout.getFileName().toString().replace(".xml", "");
      Map<String, String> views = new LinkedHashMap<>();
      Matcher m = VIEW_WITH_ID.matcher(Files.readString(layout));
      while (m.find()) views.putIfAbsent(m.group(2), viewClass(m.group(1)));
      StringBuilder main = new StringBuilder("@file:Suppress(\"UNCHECKED_CAST\")\npackage kotlinx.android.synthetic.main." + name + "\n\n");
      StringBuilder view = new StringBuilder("package kotlinx.android.synthetic.main." + name + ".view\n\n");
      for (Map.Entry<String, String> v : views.entrySet()) {
        String id = appPackage + ".R.id." + v.getKey(), type = v.getValue(), key = v.getKey();
        main.append("val android.app.Activity.").append(key).append(": ").append(type).append(" get() = findViewById(").append(id).append(")\n");
        main.append("val android.support.v4.app.Fragment.").append(key).append(": ").append(type).append(" get() = view!!.findViewById(").append(id).append(")\n");
        main.append("val android.app.Dialog.").append(key).append(": ").append(type).append(" get() = findViewById(").append(id).append(")\n");
        view.append("val android.view.View.").append(key).append(": ").append(type).append(" get() = findViewById(").append(id).append(")\n");
      }
      Path dir = out.resolve("kotlinx/android/synthetic/main/" + name);
      Files.createDirectories(dir.resolve("view"));
      Files.writeString(dir.resolve(name + ".kt"), main);
      Files.writeString(dir.resolve("view/" + name + ".kt"), view);
    }
  }

  static String viewClass(String tag) {
    if (tag.contains(".")) return tag;
    if (tag.equals("View") || tag.equals("ViewStub") || tag.equals("SurfaceView") || tag.equals("TextureView")) return "android.view." + tag;
    if (tag.equals("WebView")) return "android.webkit.WebView";
    return tag.equals("include") || tag.equals("fragment") || tag.equals("merge") ? "android.view.View" : "android.widget." + tag;
  }

  /** aapt's R.java is mostly Javadoc: drop the comments (R.java has no "/*" inside strings). */
  static void stripComments(Path r) throws IOException {
    String s = Files.readString(r);
    StringBuilder out = new StringBuilder(s.length() / 4);
    int i = 0;
    while (i < s.length()) {
      int start = s.indexOf("/*", i);
      if (start < 0) {
        out.append(s, i, s.length());
        break;
      }
      out.append(s, i, start);
      int end = s.indexOf("*/", start + 2);
      i = end < 0 ? s.length() : end + 2;
    }
    Files.writeString(r, out.toString().replaceAll("(?m)^\\s*\\n", ""));
  }

  /**
   * Writes an R class for each library package with the fields that its R.txt lists, taking the values from the
   * app's R (what the Android Gradle plugin does; aapt --extra-packages would copy the whole app R into each one).
   * androidx-family fields of renamed resources take the id of the ax_ copy.
   */
  static void writeLibraryRClasses(Path appR, List<Path> libs, Path rDir, String appPackage, Map<String, Set<String>> renamed)
      throws IOException {
    // app R: type -> field -> value text ("0x7f010000", "3" or "{ 0x7f01..., ... }")
    Map<String, Map<String, String>> app = new LinkedHashMap<>();
    String text = Files.readString(appR);
    Matcher cm = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(text);
    Pattern field = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL);
    while (cm.find()) {
      Map<String, String> fields = app.computeIfAbsent(cm.group(1), k -> new LinkedHashMap<>());
      Matcher fm = field.matcher(cm.group(2));
      while (fm.find()) fields.put(fm.group(2), fm.group(3).replaceAll("\\s+", " ").trim());
    }
    Map<String, Set<String>> renamedFields = new LinkedHashMap<>();
    renamed.forEach((type, names) -> names.forEach(
        n -> renamedFields.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(n.replace('.', '_'))));

    // package -> type -> field -> value
    Map<String, Map<String, Map<String, String>>> packages = new LinkedHashMap<>();
    int missing = 0;
    Pattern line = Pattern.compile("int(\\[\\])? (\\w+) (\\w+) .*");
    for (Path lib : libs) {
      Path manifest = lib.resolve("AndroidManifest.xml");
      Path rTxt = lib.resolve("R.txt");
      String pkg = Files.isRegularFile(manifest) ? packageOf(manifest) : null;
      if (pkg == null || pkg.equals(appPackage)) continue;
      Map<String, Map<String, String>> types = packages.computeIfAbsent(pkg, k -> new LinkedHashMap<>());
      boolean androidx = !isSupportFamily(lib);
      if (!Files.isRegularFile(rTxt)) { // no symbol list: the whole app R
        app.forEach((t, f) -> types.computeIfAbsent(t, k -> new LinkedHashMap<>()).putAll(f));
        continue;
      }
      for (String l : Files.readAllLines(rTxt)) {
        Matcher m = line.matcher(l.trim());
        if (!m.matches()) continue;
        String type = m.group(2);
        String name = m.group(3);
        String from = androidx && renamedFields.getOrDefault(type, Set.of()).contains(name) ? Namespacer.PREFIX + name : name;
        String value = app.getOrDefault(type, Map.of()).get(from);
        if (value == null) {
          missing++;
          continue;
        }
        types.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(name, value);
      }
    }
    for (Map.Entry<String, Map<String, Map<String, String>>> p : packages.entrySet()) {
      if (p.getValue().isEmpty()) continue;
      StringBuilder sb = new StringBuilder("package ").append(p.getKey()).append(";\n\npublic final class R {\n");
      p.getValue().forEach((type, fields) -> {
        sb.append("    public static final class ").append(type).append(" {\n");
        fields.forEach((name, value) -> sb.append("        public static final int").append(value.startsWith("{") ? "[] " : " ")
            .append(name).append(" = ").append(value).append(";\n"));
        sb.append("    }\n");
      });
      sb.append("}\n");
      Path out = rDir.resolve(p.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
    }
    if (missing > 0) log(missing + " R.txt symbols not in the app's R (left out)");
  }

  static void writeIds(List<Path> resDirs, Path out) throws IOException {
    Pattern ref = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    Set<String> ids = new java.util.TreeSet<>();
    for (Path res : resDirs) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(res)) {
        files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
      }
      for (Path f : files) {
        Matcher m = ref.matcher(Files.readString(f));
        while (m.find()) ids.add(m.group(1));
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }

  /** Old support libraries (android.support.*, android.arch.*), as opposed to androidx and material. */
  static boolean isSupportFamily(Path aarDir) {
    String n = aarDir.getFileName().toString();
    return n.startsWith("com.android.support.") || n.startsWith("android.arch.");
  }

  /** Unzips each *.aar of {@code from} into {@code into}/NAME and its jars' classes into {@code classes}. */
  static List<Path> unpack(Path from, Path into, Path classes) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(from)) return out;
    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(from)) {
      aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Files.createDirectories(classes);
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = into.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      out.add(dir);
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
        continue; // up to date (and its res already fixed)
      }
      unzip(Files.newInputStream(aar), dir, n -> true);
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        unzip(Files.newInputStream(jar), classes,
            n -> !n.equals("module-info.class") && !n.startsWith("META-INF/versions/") && !n.equals("META-INF/MANIFEST.MF"));
      }
      Files.writeString(stamp, "");
    }
    return out;
  }

  interface NameFilter {
    boolean accept(String name);
  }

  static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path p = root.resolve(e.getName()).normalize();
        if (!p.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(p.getParent());
        Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /** Public attr names of the framework that aapt compiles against (framework-res.apk of Android 10). */
  static Set<String> frameworkAttrs(Path frameworkRes) throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
    String dump = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    Set<String> names = new LinkedHashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000").matcher(dump);
    while (m.find()) names.add(m.group(1));
    if (names.size() < 1000) throw new IllegalStateException("could not read attrs of " + frameworkRes);
    return names;
  }

  /**
   * Gives the androidx family's resources that clash with the support family's a prefix, so that each family keeps its
   * own layouts, styles, drawables... in the one resource table; attrs, declare-styleables and ids stay shared.
   */
  static final class Namespacer {
    static final String PREFIX = "ax_";
    static final Set<String> SHARED_TYPES = Set.of("attr", "declare-styleable", "id", "public", "eat-comment", "skip");
    static final Pattern REF = Pattern.compile("@(\\+?)([a-z]+)/([A-Za-z0-9_.]+)");
    static final Pattern PARENT = Pattern.compile("(<style\\b[^>]*?\\bparent\\s*=\\s*\")(@style/)?([A-Za-z0-9_.]+)(\")");

    /** Returns type -> names (without prefix) that the androidx family now has as PREFIX + name. */
    static Map<String, Set<String>> rename(List<Path> supportRes, List<Path> androidxRes) throws Exception {
      Map<String, Set<String>> supportKeys = keys(supportRes);
      Map<String, Set<String>> androidxKeys = keys(androidxRes);
      Map<String, Set<String>> clash = new LinkedHashMap<>();
      for (Map.Entry<String, Set<String>> e : androidxKeys.entrySet()) {
        if (SHARED_TYPES.contains(e.getKey())) continue;
        Set<String> s = supportKeys.getOrDefault(e.getKey(), Set.of());
        for (String name : e.getValue()) {
          if (s.contains(name)) clash.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(name);
          // already renamed by an earlier build
          if (name.startsWith(PREFIX) && s.contains(name.substring(PREFIX.length()))) {
            clash.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(name.substring(PREFIX.length()));
          }
        }
      }
      Set<String> allStyles = new LinkedHashSet<>(supportKeys.getOrDefault("style", Set.of()));
      allStyles.addAll(androidxKeys.getOrDefault("style", Set.of()));
      int files = 0;
      for (Path res : androidxRes) {
        List<Path> xmlAndOthers;
        try (Stream<Path> s = Files.walk(res)) {
          xmlAndOthers = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : xmlAndOthers) {
          String dirType = f.getParent().getFileName().toString().split("-")[0];
          if (f.toString().endsWith(".xml")) {
            String text = Files.readString(f);
            String out = rewriteText(text, clash, dirType.equals("values"), allStyles);
            if (!out.equals(text)) {
              Files.writeString(f, out);
              files++;
            }
          }
          if (!dirType.equals("values")) {
            String file = f.getFileName().toString();
            String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
            if (clash.getOrDefault(dirType, Set.of()).contains(name)) {
              Files.move(f, f.resolveSibling(PREFIX + file), StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
      int n = clash.values().stream().mapToInt(Set::size).sum();
      System.out.println("[android-prep] androidx resources renamed with prefix " + PREFIX + ": " + n + " (" + files + " files rewritten)");
      return clash;
    }

    static String rewriteText(String text, Map<String, Set<String>> clash, boolean values, Set<String> allStyles) {
      // references: @layout/x, @style/x, @drawable/x ... (not @android:..., not ?attr/...)
      Matcher m = REF.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String type = m.group(2);
        String name = m.group(3);
        String rep = m.group();
        if (!m.group(1).isEmpty() || !clash.getOrDefault(type, Set.of()).contains(name)) {
          rep = m.group();
        } else {
          rep = "@" + type + "/" + PREFIX + name;
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(rep));
      }
      m.appendTail(sb);
      text = sb.toString();
      if (!values) return text;

      // definitions in values files: <string name="x">, <style name="x">, <item type="dimen" name="x"> ...
      // and style parents, explicit or implied by a dotted name
      Pattern def = Pattern.compile("<(item|[a-z-]+)\\b([^>]*?)\\bname\\s*=\\s*\"([^\"]+)\"([^>]*)>");
      m = def.matcher(text);
      sb = new StringBuilder();
      while (m.find()) {
        String tag = m.group(1);
        String attrs = m.group(2) + m.group(4);
        String type = typeOfTag(tag, attrs);
        String name = m.group(3);
        String rep = m.group();
        if (type != null && !SHARED_TYPES.contains(type)) {
          String newName = clash.getOrDefault(type, Set.of()).contains(name) ? PREFIX + name : name;
          rep = m.group(0).replace("name=\"" + name + "\"", "name=\"" + newName + "\"");
          if (type.equals("style") && !attrs.matches("(?s).*\\bparent\\s*=.*") && name.contains(".")) {
            String implied = name.substring(0, name.lastIndexOf('.'));
            if (allStyles.contains(implied)) {
              rep = rep.replaceFirst("<style\\b", Matcher.quoteReplacement("<style parent=\"" + implied + "\""));
            }
          }
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(rep));
      }
      m.appendTail(sb);
      text = sb.toString();
      m = PARENT.matcher(text);
      sb = new StringBuilder();
      while (m.find()) {
        String name = m.group(3);
        String rep = clash.getOrDefault("style", Set.of()).contains(name)
            ? m.group(1) + (m.group(2) == null ? "" : m.group(2)) + PREFIX + name + m.group(4)
            : m.group();
        m.appendReplacement(sb, Matcher.quoteReplacement(rep));
      }
      m.appendTail(sb);
      return sb.toString();
    }

    static String typeOfTag(String tag, String attrs) {
      switch (tag) {
        case "item": {
          Matcher t = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"").matcher(attrs);
          return t.find() ? t.group(1) : null; // an <item> without type is a style item or an array element
        }
        case "string-array":
        case "integer-array":
        case "array":
          return "array";
        case "string": case "color": case "dimen": case "style": case "bool": case "integer": case "fraction":
        case "drawable": case "plurals": case "attr": case "declare-styleable": case "id": case "enum": case "flag":
          return tag.equals("enum") || tag.equals("flag") ? null : tag;
        default:
          return null;
      }
    }

    /** type -> resource names defined in these res folders (values entries and files). */
    static Map<String, Set<String>> keys(List<Path> resDirs) throws Exception {
      Map<String, Set<String>> out = new LinkedHashMap<>();
      for (Path res : resDirs) {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
          files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
          String dirType = f.getParent().getFileName().toString().split("-")[0];
          if (dirType.equals("values")) {
            if (!f.toString().endsWith(".xml")) continue;
            Document d = ResFixer.parse(f);
            for (Node n = d.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
              if (!(n instanceof Element)) continue;
              Element el = (Element) n;
              StringBuilder attrs = new StringBuilder();
              if (el.hasAttribute("type")) attrs.append(" type=\"").append(el.getAttribute("type")).append('"');
              String type = typeOfTag(el.getTagName(), attrs.toString());
              if (type != null && el.hasAttribute("name")) out.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(el.getAttribute("name"));
            }
          } else {
            String file = f.getFileName().toString();
            String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
            out.computeIfAbsent(dirType, k -> new LinkedHashSet<>()).add(name);
          }
        }
      }
      return out;
    }
  }

  /** Makes the resources of several AARs acceptable to aapt1 in one resource table. */
  static final class ResFixer {
    final Set<String> frameworkAttrs;

    ResFixer(Set<String> frameworkAttrs) {
      this.frameworkAttrs = frameworkAttrs;
    }

    void fix(List<Path> resDirs) throws Exception {
      // values files in priority order
      Map<Path, Document> values = new LinkedHashMap<>();
      List<Path> otherXml = new ArrayList<>();
      for (Path res : resDirs) {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
          files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
          if (f.getParent().getFileName().toString().startsWith("values")) values.put(f, parse(f));
          else otherXml.add(f);
        }
      }
      Set<Path> changed = new LinkedHashSet<>();

      // 1. declare-styleable defined in several libraries: merge into the first, hoist the others' attr definitions.
      Map<String, Element> firstStyleable = new LinkedHashMap<>();
      for (Map.Entry<Path, Document> e : values.entrySet()) {
        for (Element s : children(e.getValue().getDocumentElement(), "declare-styleable")) {
          String name = s.getAttribute("name");
          Element first = firstStyleable.get(name);
          if (first == null) {
            firstStyleable.put(name, s);
            continue;
          }
          Set<String> have = new LinkedHashSet<>();
          for (Element a : children(first, "attr")) have.add(a.getAttribute("name"));
          for (Element a : children(s, "attr")) {
            String an = a.getAttribute("name");
            if (have.add(an)) {
              Element ref = first.getOwnerDocument().createElement("attr");
              ref.setAttribute("name", an);
              first.appendChild(ref);
              changed.add(pathOf(values, first.getOwnerDocument()));
            }
            if (isAttrDefinition(a)) s.getParentNode().insertBefore(a, s); // keep the definition, top level
          }
          s.getParentNode().removeChild(s);
          changed.add(e.getKey());
        }
      }

      // 2. <attr name="android:X" format="..."/>: aapt1 reads a format as a new definition of the framework attr
      for (Map.Entry<Path, Document> e : values.entrySet()) {
        for (Element a : descendants(e.getValue().getDocumentElement(), "attr")) {
          if (a.getAttribute("name").startsWith("android:") && (a.hasAttribute("format") || a.getFirstChild() != null)) {
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
            changed.add(e.getKey());
          }
        }
      }

      // 2a. <attr name="android:X"/> for an X that framework-res lacks (android:lStar): a local attr "android_X"
      //     instead, so that R.styleable.Y_android_X still exists for the library code (it just never has a value).
      for (Map.Entry<Path, Document> e : values.entrySet()) {
        for (Element a : descendants(e.getValue().getDocumentElement(), "attr")) {
          String name = a.getAttribute("name");
          if (unknownFrameworkAttr(name) && a.getParentNode().getNodeName().equals("declare-styleable")) {
            System.out.println("[android-prep] " + name + " (not in framework-res) -> local attr in " + e.getKey());
            a.setAttribute("name", name.replace(':', '_'));
            a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
            changed.add(e.getKey());
          }
        }
      }

      // 2b. attr defined in several places: one definition (the first), with the union of formats and enum/flag values.
      Map<String, List<Element>> defs = new LinkedHashMap<>();
      for (Document d : values.values()) {
        for (Element a : descendants(d.getDocumentElement(), "attr")) {
          if (isAttrDefinition(a)) defs.computeIfAbsent(a.getAttribute("name"), k -> new ArrayList<>()).add(a);
        }
      }
      for (List<Element> list : defs.values()) {
        if (list.size() < 2) continue;
        Element first = list.get(0);
        boolean anyFormat = false;
        for (Element d : list) anyFormat |= !d.hasAttribute("format") && valueChildren(d).isEmpty();
        Set<String> formats = new LinkedHashSet<>(formatsOf(first));
        Set<String> valueNames = new LinkedHashSet<>();
        for (Element v : valueChildren(first)) valueNames.add(v.getAttribute("name"));
        for (Element other : list.subList(1, list.size())) {
          formats.addAll(formatsOf(other));
          for (Element v : valueChildren(other)) {
            if (valueNames.add(v.getAttribute("name"))
                && (valueChildren(first).isEmpty() || valueChildren(first).get(0).getTagName().equals(v.getTagName()))) {
              first.appendChild(first.getOwnerDocument().importNode(v, true));
            }
          }
          if (other.getParentNode().getNodeName().equals("declare-styleable")) {
            other.removeAttribute("format");
            while (other.getFirstChild() != null) other.removeChild(other.getFirstChild());
          } else {
            other.getParentNode().removeChild(other);
          }
          changed.add(pathOf(values, other.getOwnerDocument()));
        }
        formats.remove("enum");
        formats.remove("flags");
        if (anyFormat) first.removeAttribute("format");
        else if (!formats.isEmpty()) first.setAttribute("format", String.join("|", formats));
        changed.add(pathOf(values, first.getOwnerDocument()));
      }

      // 3. <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>; drop android: attrs that framework-res lacks.
      for (Map.Entry<Path, Document> e : values.entrySet()) {
        Document d = e.getValue();
        for (Element id : children(d.getDocumentElement(), "id")) {
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", id.getAttribute("name"));
          id.getParentNode().replaceChild(item, id);
          changed.add(e.getKey());
        }
        for (Element a : descendants(d.getDocumentElement(), "attr")) {
          if (unknownFrameworkAttr(a.getAttribute("name"))) {
            System.out.println("[android-prep] dropped <attr name=\"" + a.getAttribute("name") + "\"> in " + e.getKey());
            a.getParentNode().removeChild(a);
            changed.add(e.getKey());
          }
        }
        for (Element item : descendants(d.getDocumentElement(), "item")) {
          if (item.getParentNode().getNodeName().equals("style") && unknownFrameworkAttr(item.getAttribute("name"))) {
            System.out.println("[android-prep] dropped style item " + item.getAttribute("name") + " in " + e.getKey());
            item.getParentNode().removeChild(item);
            changed.add(e.getKey());
          }
        }
      }
      for (Path f : changed) write(values.get(f), f);

      for (Path f : otherXml) {
        Document d = parse(f);
        boolean dirty = false;
        for (Element el : descendants(d.getDocumentElement(), null)) {
          NamedNodeMap attrs = el.getAttributes();
          for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) attrs.item(i);
            if (unknownFrameworkAttr(at.getName())) {
              System.out.println("[android-prep] dropped " + at.getName() + " in " + f);
              el.removeAttributeNode(at);
              dirty = true;
            }
          }
        }
        if (dirty) write(d, f);
      }
    }

    boolean unknownFrameworkAttr(String name) {
      return name.startsWith("android:") && !frameworkAttrs.contains(name.substring("android:".length()));
    }

    static boolean isAttrDefinition(Element a) {
      // a top-level <attr name="x"/> defines x with any format; inside declare-styleable it is only a reference
      return !a.getAttribute("name").contains(":")
          && (a.hasAttribute("format") || !valueChildren(a).isEmpty() || a.getParentNode().getNodeName().equals("resources"));
    }

    static List<String> formatsOf(Element a) {
      List<String> out = new ArrayList<>();
      if (a.hasAttribute("format")) {
        for (String f : a.getAttribute("format").split("\\|")) if (!f.isBlank()) out.add(f.trim());
      }
      return out;
    }

    static List<Element> valueChildren(Element a) {
      List<Element> out = new ArrayList<>(children(a, "enum"));
      out.addAll(children(a, "flag"));
      return out;
    }

    static Path pathOf(Map<Path, Document> values, Document d) {
      for (Map.Entry<Path, Document> e : values.entrySet()) if (e.getValue() == d) return e.getKey();
      throw new IllegalStateException();
    }

    static List<Element> children(Element parent, String tag) {
      List<Element> out = new ArrayList<>();
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element && ((Element) n).getTagName().equals(tag)) out.add((Element) n);
      }
      return out;
    }

    static List<Element> descendants(Element parent, String tag) {
      List<Element> out = new ArrayList<>();
      NodeList nl = tag == null ? parent.getElementsByTagName("*") : parent.getElementsByTagName(tag);
      for (int i = 0; i < nl.getLength(); i++) out.add((Element) nl.item(i));
      return out;
    }

    static Document parse(Path f) throws Exception {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document d, Path f) throws Exception {
      var t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(d), new StreamResult(f.toFile()));
    }
  }
}
