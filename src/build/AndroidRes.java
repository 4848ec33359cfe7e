/*
 * Prepares resources and dependency classes so Robolectric tests can run against compiled
 * resources. main first reads key=value arguments into the shared map a. It then unpacks each .aar
 * in sorted order: its jars go through unzip into classes, its res/ goes through sanitizeRes, and
 * its R.txt is grouped by the package named in its manifest. Next it makes sure a framework apk
 * exists (convertFramework and denseType build one from a jar) and runs aapt once over the app and
 * library resources. Only after aapt has written work/R.txt does it call writeLibraryRClasses,
 * which reads that file, and finally it writes the Robolectric properties file.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin (java AndroidRes.java key=value ...):
 *  1. unzips every *.aar in aarDir to work/aars/NAME, extracts classes.jar + libs/*.jar into classesDir
 *  2. copies library res/ to work/res/NAME, rewriting aapt2-only syntax that aapt v1 rejects
 *  3. makes an aapt-v1-readable framework apk from Robolectric's android-all jar (or uses an .apk as is)
 *  4. runs aapt package -> resources .ap_ + R.java for the app and every library package with resources
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
 */
public class AndroidRes {
  /**
   * Every argument by key; get returns null for a key that was not passed, and Paths.get then
   * throws, so aarDir, work, classes, gen, manifest, assets, testConfig, framework and res are
   * required.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so "libR=a.b:x=y.txt" gives key libR and value "a.b:x=y.txt"; an
    // argument with no '=' makes indexOf return -1 and substring throw.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path aarDir = Paths.get(a.get("aarDir")), work = Paths.get(a.get("work")), classes = Paths.get(a.get("classes"));
    Path gen = Paths.get(a.get("gen")), manifest = Paths.get(a.get("manifest"));
    Path appAssets = Paths.get(a.get("assets")), testConfig = Paths.get(a.get("testConfig"));
    Files.createDirectories(work); Files.createDirectories(classes); Files.createDirectories(gen);
    List<Path> aars;
    // Sorting fixes the unpack order, and unzip overwrites existing files, so a class found in two
    // AARs keeps the copy from the AAR that sorts last.
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    List<String> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
    TreeMap<String, List<Path>> libRTxt = new TreeMap<>();
    for (Path aar : aars) {
      // Example: "foo-lib.aar" gives name "foo-lib", used for both work/aars/foo-lib and
      // work/res/foo-lib.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aars").resolve(name);
      // Deleting the previous extraction first means files left from an earlier run do not linger
      // in work/aars/NAME.
      deleteTree(dir); unzip(aar, dir, null);
      Path cj = dir.resolve("classes.jar");
      // Keeps every entry outside META-INF/, plus .kotlin_module files and service registrations
      // inside it; all other META-INF entries are dropped.
      if (Files.exists(cj)) unzip(cj, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unzip(j, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/")); }
      Path res = dir.resolve("res");
      // An empty res/ is skipped, so aapt gets no -S argument for it.
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        Path out = work.resolve("res").resolve(name); deleteTree(out); sanitizeRes(res, out); resDirs.add(out.toString());
      }
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
      Path rtxt = dir.resolve("R.txt");
      // Symbols are keyed by the package attribute of the AAR manifest, so two AARs with the same
      // package share one list and one R class; an empty R.txt or a manifest without package="..."
      // adds nothing.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) libRTxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
      }
    }
    String fw = a.get("framework");
    // A .jar is converted into work/android-framework.apk only when that apk is missing or older
    // than the jar; any other path goes to aapt unchanged.
    Path fwApk = fw.endsWith(".jar") ? work.resolve("android-framework.apk") : Paths.get(fw);
    if (fw.endsWith(".jar") && (!Files.exists(fwApk) || Files.getLastModifiedTime(fwApk).compareTo(Files.getLastModifiedTime(Paths.get(fw))) < 0))
      convertFramework(Paths.get(fw), fwApk);
    // rPackage only changes the package of the app R class; test_config still reports the manifest
    // package.
    String appPkg = attr(Files.readString(manifest), "package"), rPkg = a.getOrDefault("rPackage", appPkg);
    // aapt writes R.java for rPkg into gen, at the same gen/<pkg>/R.java path that
    // writeLibraryRClasses would use, so a library with that package is dropped; libR entries are
    // added afterwards and are not removed.
    libRTxt.remove(rPkg);
    // extra R classes for packages without an AAR: libR=package:path/to/R.txt
    if (a.containsKey("libR")) for (String l : a.get("libR").split(",")) {
      // Example: libR=com.example.lib:build/R.txt adds build/R.txt under com.example.lib; several
      // entries are separated by commas.
      int i = l.indexOf(':'); libRTxt.computeIfAbsent(l.substring(0, i), k -> new ArrayList<>()).add(Paths.get(l.substring(i + 1)));
    }
    Path apk = work.resolve("resources.ap_");
    // -m with -J makes aapt write R.java into gen, -F writes the compiled resource package, and -I
    // supplies the framework so android: references resolve.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", a.getOrDefault("minSdk", "21"), "--target-sdk-version", a.getOrDefault("targetSdk", "35"),
        "-M", manifest.toString(), "-I", fwApk.toString(), "-J", gen.toString(), "-F", apk.toString(), "--custom-package", rPkg));
    // App res directories that do not exist are skipped; all app directories come before the
    // library ones.
    for (String r : a.get("res").split(",")) if (Files.isDirectory(Paths.get(r))) { cmd.add("-S"); cmd.add(r); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    // Produces work/R.txt with the final merged ids, which writeLibraryRClasses reads after this
    // run.
    cmd.add("--output-text-symbols"); cmd.add(work.toString());
    // The command is written before aapt starts, so it is on disk even when aapt fails.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor so aapt cannot block on a full pipe; stderr is merged into
    // it, so the text printed on failure includes the errors.
    String outp = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(outp); System.err.println("aapt failed rc=" + rc); System.exit(1); }
    writeLibraryRClasses(work.resolve("R.txt"), libRTxt, gen);
    // Robolectric: org.robolectric.internal.DefaultManifestFactory reads these keys
    Files.createDirectories(testConfig.getParent());
    // Absolute paths make the file independent of the working directory; with no app assets, the
    // assets key gets an empty value.
    Files.writeString(testConfig, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_merged_assets=" + (Files.isDirectory(appAssets) ? appAssets.toAbsolutePath() : "") + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.println("[AndroidRes] " + aars.size() + " aars, " + resDirs.size() + " res dirs, R packages: " + rPkg + " + " + libRTxt.size() + " libraries");
  }

  /** Like AGP: a library's R class holds the names in its own R.txt, with the final ids of the app's merged table. */
  static void writeLibraryRClasses(Path appRTxt, Map<String, List<Path>> libs, Path gen) throws IOException {
    // Example: the line "int id title 0x7f0a0001" becomes key "id title" mapped to {"int",
    // "0x7f0a0001"}; the split limit of 4 keeps all the array text of an int[] line in p[3].
    Map<String, String[]> merged = new HashMap<>(); // "type name" -> {javaType, value}
    for (String l : Files.readAllLines(appRTxt)) {
      String[] p = l.split(" ", 4); if (p.length == 4) merged.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
      TreeMap<String, TreeMap<String, String[]>> byType = new TreeMap<>();
      for (Path rt : e.getValue()) for (String l : Files.readAllLines(rt)) {
        // Only the type and name of a library line are used; its own value is replaced by the
        // merged one, so library ids match the app table.
        String[] p = l.split(" ", 4); if (p.length < 3) continue;
        String[] v = merged.get(p[1] + " " + p[2]);
        // Symbols aapt did not emit are counted and left out of the class rather than failing the
        // build.
        if (v == null) { missing++; continue; }
        // TreeMaps order the nested classes by type and the fields by name; a name listed in two
        // R.txt files of one package is written once.
        byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v);
      }
      StringBuilder b = new StringBuilder("/* generated from R.txt by AndroidRes */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeMap<String, String[]>> t : byType.entrySet()) {
        b.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
          String[] v = f.getValue();
          // Example: "{ 0x7f010001, 0x7f010002 }" loses its outer braces, is trimmed and is
          // wrapped again as "{0x7f010001, 0x7f010002}".
          b.append("    public static final ").append(v[0]).append(' ').append(f.getKey()).append(" = ")
           .append(v[0].equals("int[]") ? "{" + v[1].replaceAll("^\\{|\\}$", "").trim() + "}" : v[1]).append(";\n");
        }
        b.append("  }\n");
      }
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent()); Files.writeString(out, b.append("}\n").toString());
    }
    if (missing > 0) System.out.println("[AndroidRes] " + missing + " library R.txt symbols not in the merged table (skipped)");
  }

  static String attr(String xml, String name) {
    // Requires whitespace right before the name, so a prefixed attribute like tools:package does
    // not match; returns the first match, or null when there is none.
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml); return m.find() ? m.group(1) : null;
  }

  /**
   * Gets each entry name; returning false skips that entry.
   */
  interface Filter { boolean ok(String n); }

  static void unzip(Path zip, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || (f != null && !f.ok(e.getName()))) continue;
        // Normalizing and then checking startsWith drops any entry whose path would land outside
        // dest, such as one containing ../.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        // Parent directories are created for each file, which is why directory entries can be
        // skipped.
        Files.createDirectories(out.getParent());
        // Copies only the current entry, because the stream reports its end at the entry boundary.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts a/b/c before a/b, so each directory is already empty when it is deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
  }

  static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Example: <dimen name="half">50%p</dimen> becomes an item of type dimen with format fraction; a
   * value such as 8dp has no % and is left alone.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Non-greedy matching ends a self-closing attr at its own /> and an attr with children at the
   * first </attr>.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  /** Copy res/ rewriting aapt2-only constructs: <id name=../>, <macro>, duplicate attrs in a declare-styleable. */
  static void sanitizeRes(Path res, Path out) throws IOException {
    // Two passes are needed because a macro may be defined in one values file and used in any
    // file, so all macros are collected before anything is written; the map belongs to a single
    // library.
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    Map<Path, String> text = new HashMap<>();
    for (Path f : files) {
      if (!f.toString().endsWith(".xml")) continue;
      String s = Files.readString(f);
      // Only directories starting with values, such as values-night, get the declaration rewrites.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = MACRO.matcher(s);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        s = MACRO.matcher(s).replaceAll("");
        s = ID.matcher(s).replaceAll("<item name=\"$1\" type=\"id\"/>");
        s = dedupeStyleables(s);
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        s = s.replace("\"@id/", "\"@+id/"); // aapt v1 needs ids declared before use; aapt2 does not
      }
      text.put(f, s);
    }
    for (Path f : files) {
      // Keeps the relative layout, so res/layout/main.xml becomes out/layout/main.xml.
      Path o = out.resolve(res.relativize(f).toString());
      Files.createDirectories(o.getParent());
      String s = text.get(f);
      // Non-XML files have no text entry and are copied byte for byte.
      if (s == null) { Files.copy(f, o); continue; }
      // Up to five rounds let a macro whose body uses another macro expand fully; an undefined
      // name is put back unchanged.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = MACRO_REF.matcher(s); StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
        m.appendTail(b); s = b.toString();
      }
      Files.writeString(o, s);
    }
  }

  static String dedupeStyleables(String s) {
    Matcher m = STYLEABLE.matcher(s); StringBuilder b = new StringBuilder();
    while (m.find()) {
      // seen is new for each styleable, so an attr name may still appear once in every
      // declare-styleable.
      Set<String> seen = new HashSet<>(); Matcher am = ATTR.matcher(m.group(2)); StringBuilder ab = new StringBuilder();
      while (am.find()) {
        String at = am.group(0);
        // Example: <attr name="android:textColor" format="color"/> becomes <attr
        // name="android:textColor"/>.
        if (am.group(1).startsWith("android:")) at = at.replaceFirst("\\sformat=\"[^\"]*\"", ""); // aapt v1: format on android: attr = redefinition
        // The first attr with a given name is kept and later ones become empty text; text between
        // attrs is kept.
        am.appendReplacement(ab, seen.add(am.group(1)) ? Matcher.quoteReplacement(at) : "");
      }
      am.appendTail(ab);
      m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) + ab + m.group(3)));
    }
    m.appendTail(b); return b.toString();
  }

  // ---- framework resources: rewrite android-all's resources.arsc into a form aapt v1 (Android 10) can load:
  // keep the first package only, drop staged-alias chunks, make sparse / 16-bit-offset types dense, expand compact entries.
  static void convertFramework(Path jar, Path outApk) throws IOException {
    byte[] arsc = null, manifest = null;
    try (ZipFile z = new ZipFile(jar.toFile())) {
      arsc = z.getInputStream(z.getEntry("resources.arsc")).readAllBytes();
      manifest = z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes();
    }
    ByteBuffer d = ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN);
    // hs is the table header size and sz is the whole table size, so the scan starts just after
    // the table header.
    int hs = d.getShort(2) & 0xffff, sz = d.getInt(4);
    byte[] pool = null; int pkgOff = -1, pkgHdr = 0, pkgSize = 0;
    // Each chunk starts with a 2-byte type, a 2-byte header size and a 4-byte total size, so
    // adding s moves to the next chunk; only the first type-1 chunk and the first 0x200 chunk are
    // kept.
    for (int off = hs; off < sz; ) {
      int t = d.getShort(off) & 0xffff, h = d.getShort(off + 2) & 0xffff, s = d.getInt(off + 4);
      if (t == 1 && pool == null) pool = Arrays.copyOfRange(arsc, off, off + s);
      if (t == 0x200 && pkgOff < 0) { pkgOff = off; pkgHdr = h; pkgSize = s; }
      off += s;
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    Map<Integer, Integer> specCount = new HashMap<>();
    for (int o = pkgOff + pkgHdr; o < pkgOff + pkgSize; ) {
      int t = d.getShort(o) & 0xffff, hh = d.getShort(o + 2) & 0xffff, ss = d.getInt(o + 4);
      // The count at offset 12 is stored under the type id byte at offset 8; a 0x201 chunk with
      // the same id uses it as the length of its offset table, so each 0x202 chunk must come
      // before the chunks of its type.
      if (t == 0x202) { specCount.put(arsc[o + 8] & 0xff, d.getInt(o + 12)); body.write(arsc, o, ss); }
      else if (t == 0x201) body.write(denseType(d, arsc, o, hh, ss, specCount.get(arsc[o + 8] & 0xff)));
      else if (t != 0x206) body.write(arsc, o, ss);
      o += ss;
    }
    byte[] pkgHeader = Arrays.copyOfRange(arsc, pkgOff, pkgOff + pkgHdr);
    // The package size is rewritten because making types dense changes the body length.
    ByteBuffer.wrap(pkgHeader).order(ByteOrder.LITTLE_ENDIAN).putInt(4, pkgHdr + body.size());
    // Example: pool 1000, package header 288 and body 50000 give 12+1000+288+50000 = 51300.
    int total = 12 + pool.length + pkgHeader.length + body.size();
    ByteBuffer head = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
    // New table header: type 2, header size 12, total size, and a count of one package.
    head.putShort((short) 2).putShort((short) 12).putInt(total).putInt(1);
    Files.createDirectories(outApk.getParent());
    try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(outApk))) {
      z.putNextEntry(new ZipEntry("resources.arsc"));
      // The write order must match the parts summed into total.
      z.write(head.array()); z.write(pool); z.write(pkgHeader); body.writeTo(z); z.closeEntry();
      z.putNextEntry(new ZipEntry("AndroidManifest.xml")); z.write(manifest); z.closeEntry();
    }
  }

  static byte[] denseType(ByteBuffer d, byte[] arsc, int o, int hh, int ss, int n) {
    // Reads the flags at offset 9, the stored entry count at 12 and the entries start at 16, all
    // relative to o.
    int flags = arsc[o + 9] & 0xff, cnt = d.getInt(o + 12), est = d.getInt(o + 16);
    // n comes from the matching 0x202 chunk; -1 marks an index with no entry and is written out
    // unchanged.
    int[] offs = new int[n]; Arrays.fill(offs, -1);
    // Flag 1 means 4-byte elements holding an index and an offset in 4-byte units (index 5, value
    // 3 gives offs[5] = 12); flag 2 means 16-bit offsets in 4-byte units with 0xffff for none;
    // otherwise the offsets are 32-bit byte offsets.
    for (int i = 0; i < cnt; i++) {
      if ((flags & 1) != 0) { int idx = d.getShort(o + hh + 4 * i) & 0xffff, v = d.getShort(o + hh + 4 * i + 2) & 0xffff; offs[idx] = v * 4; }
      else if ((flags & 2) != 0) { int v = d.getShort(o + hh + 2 * i) & 0xffff; offs[i] = v == 0xffff ? -1 : v * 4; }
      else offs[i] = d.getInt(o + hh + 4 * i);
    }
    int eb = o + est;
    ByteArrayOutputStream entries = new ByteArrayOutputStream();
    Map<Integer, Integer> remap = new HashMap<>();
    ByteBuffer tmp = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < n; i++) {
      int v = offs[i]; if (v == -1) continue;
      // Indices that point at one source entry share a single output copy and the same new offset.
      Integer r = remap.get(v); if (r != null) { offs[i] = r; continue; }
      // A flag-1 entry is copied as its header of esz bytes plus 12 bytes per map item, with the
      // count read at e+12; a plain entry is its header plus an 8-byte value.
      int e = eb + v, esz = d.getShort(e) & 0xffff, efl = d.getShort(e + 2) & 0xffff;
      remap.put(v, entries.size()); offs[i] = entries.size();
      if ((efl & 8) != 0) { // compact entry: key index in size field, data type in high byte of flags
        // Expands to 16 bytes: an entry header of size 8 with the flags minus bit 8 and the key
        // index, then a value of size 8 with a zero byte, the data type and the data from e+4.
        tmp.clear(); tmp.putShort((short) 8).putShort((short) (efl & 0xf7 & 0xff)).putInt(esz)
            .putShort((short) 8).put((byte) 0).put((byte) (efl >> 8)).putInt(d.getInt(e + 4));
        entries.write(tmp.array(), 0, 16);
      } else if ((efl & 1) != 0) entries.write(arsc, e, esz + 12 * d.getInt(e + 12));
      else entries.write(arsc, e, esz + 8);
    }
    // Example: hh=84, n=3 and 40 bytes of entries give 84+12+40 = 136 bytes.
    ByteBuffer out = ByteBuffer.allocate(hh + 4 * n + entries.size()).order(ByteOrder.LITTLE_ENDIAN);
    // Copying the original header carries the type id and configuration over; the fields that
    // change are overwritten next.
    out.put(arsc, o, hh);
    out.putShort(0, (short) 0x201).putShort(2, (short) hh).putInt(4, hh + 4 * n + entries.size());
    // Flags 0 means a dense table of 32-bit offsets, and the entries start right after n offsets.
    out.put(9, (byte) 0).putInt(12, n).putInt(16, hh + 4 * n);
    out.position(hh); for (int x : offs) out.putInt(x);
    out.put(entries.toByteArray());
    return out.array();
  }
}
