// Android build step for Maven, run by gmavenplus in generate-sources (see pom.xml).
//
// 1. Unpacks every resolved `aar` artifact to ${buildDir}/aar/<group>/<artifact>-<version>/ and re-points
//    the artifact at its classes.jar (and libs/*.jar) with an ArtifactHandler whose addedToClasspath is
//    true, so kotlinc, javac and surefire all put it on their class paths (Maven never does for an AAR).
// 2. Stages the app res and every library res, rewritten where aapt v1 + the API 29 framework can't read them.
// 3. Runs aapt v1 (app res + library res + src/main/assets): ${buildDir}/resources.ap_ (read by
//    Robolectric in binary resources mode) and the app R.java. Skipped when no input changed.
// 4. Post-processes R: nested classes non-final, R.navigation.*, ColorStateListItem_android_lStar, and
//    one small R per library package whose nested classes extend the app's.
// Bindings from gmavenplus: project, session, log.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipFile

final long t0 = System.currentTimeMillis()
final Properties props = project.properties
final File basedir = project.basedir
final File buildDir = new File(project.build.directory)
final String appPackage = props.getProperty('android.package')
final String aapt = props.getProperty('android.aapt', 'aapt')
final File frameworkRes = new File(props.getProperty('android.frameworkRes'))
final File manifest = new File(basedir, 'src/main/AndroidManifest.xml')
final File appRes = new File(basedir, 'src/main/res')
final File appAssets = new File(basedir, 'src/main/assets')
final File aarRoot = new File(buildDir, 'aar')
final File genDir = new File(buildDir, 'generated-sources/r')
final File apk = new File(buildDir, 'resources.ap_')
final File stagedAppRes = new File(buildDir, 'android-res/app')
final int maxApi = 29   // what aapt v1 + android-framework-res know

// ---------------------------------------------------------------------------------------------- helpers
String manifestPackage(File f) {
    def m = (f.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
    return m.find() ? m.group(1) : null
}

// Rewrites of one XML file for aapt v1 (API 29 framework).
String fixXml(String s, boolean values) {
    s = s.replace('"@id/', '"@+id/').replace('@navigation/', '@xml/')
    if (values) {
        s = s.replaceAll(/<id(\s[^>]*?)\s*\/>/, '<item type="id"$1/>')
        s = s.replaceAll(/(?s)<id(\s[^>]*)>(.*?)<\/id>/, '<item type="id"$1>$2</item>')
        s = s.replaceAll(/<attr\s[^>]*name="android:[^"]*"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
        s = s.replaceAll(/<attr\s+name="android:lStar"\s*\/>/, '')
        s = s.replaceAll(/<dimen(\s[^>]*)>(\s*[-0-9.]+%\s*)<\/dimen>/, '<item type="dimen"$1>$2</item>')
    }
    return s
}

// Copies a res dir, dropping -vNN folders above maxApi, rewriting XML; navigation/ becomes xml/ (app only).
void stageRes(File src, File dst, int maxApi, boolean app) {
    dst.deleteDir()
    dst.mkdirs()
    src.eachDir { File d ->
        def v = (d.name =~ /-v(\d+)$/)
        if (v.find() && v.group(1).toInteger() > maxApi) return
        String name = d.name
        if (app && (name == 'navigation' || name.startsWith('navigation-'))) name = 'xml' + name.substring('navigation'.length())
        File od = new File(dst, name)
        od.mkdirs()
        d.eachFile { File f ->
            if (!f.isFile() || f.name.startsWith('.')) return
            File of = new File(od, f.name)
            if (f.name.endsWith('.xml')) of.setText(fixXml(f.getText('UTF-8'), d.name.startsWith('values')), 'UTF-8')
            else Files.copy(f.toPath(), of.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}

void unzip(File zip, File out) {
    String root = out.canonicalPath + File.separator
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(out, e.name)
            if (!f.canonicalPath.startsWith(root)) return
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// ------------------------------------------------------------------------------- 1. AARs on class path
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true

def libs = []          // [package, staged res dir or null]
def extraArtifacts = []
project.artifacts.each { a ->
    if (a.type != 'aar' || a.file == null) return
    File aar = a.file
    if (!aar.name.endsWith('.aar')) return   // already re-pointed
    File out = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(out, '.stamp')
    String stampText = "${aar.path} ${aar.lastModified()} ${aar.length()} ${maxApi} v1"
    if (!stamp.isFile() || stamp.text != stampText) {
        out.deleteDir()
        File raw = new File(out, 'raw')
        unzip(aar, raw)
        File res = new File(raw, 'res')
        if (res.isDirectory() && res.list().length > 0) stageRes(res, new File(out, 'res'), maxApi, false)
        stamp.text = stampText
    }
    File raw = new File(out, 'raw')
    File classes = new File(raw, 'classes.jar')
    if (!classes.isFile()) {
        Manifest mf = new Manifest(); mf.mainAttributes.putValue('Manifest-Version', '1.0')
        new JarOutputStream(new FileOutputStream(classes), mf).close()
    }
    a.file = classes
    a.artifactHandler = handler
    File libsDir = new File(raw, 'libs')
    if (libsDir.isDirectory()) {
        libsDir.listFiles().findAll { it.name.endsWith('.jar') }.sort { it.name }.each { File j ->
            def x = new DefaultArtifact(a.groupId, a.artifactId, a.baseVersion, a.scope, 'jar',
                    'aarlib-' + j.name.replaceAll(/\.jar$/, ''), handler)
            x.file = j
            extraArtifacts << x
        }
    }
    File mf = new File(raw, 'AndroidManifest.xml')
    String pkg = mf.isFile() ? manifestPackage(mf) : null
    File stagedRes = new File(out, 'res')
    if (pkg != null) libs << [pkg, stagedRes.isDirectory() ? stagedRes : null]
}
if (!extraArtifacts.isEmpty()) {
    // gmavenplus resolves test scope, so project.artifacts is the whole resolved set here
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extraArtifacts)
    project.resolvedArtifacts = all
}
log.info("[aar] ${libs.size()} AARs on the class path (${extraArtifacts.size()} libs/*.jar), unpacked under ${aarRoot}")

// ------------------------------------------------------------------------------- 2./3. aapt
project.addCompileSourceRoot(genDir.path)

if (!manifest.isFile()) {
    log.warn("[aar] no ${manifest}: skipping aapt, no R class generated")
    return
}
def libResDirs = libs.findAll { it[1] != null }.collect { it[1] as File }.unique()
def libPackages = libs.collect { it[0] as String }.unique() - [appPackage]

// fingerprint of every input, so an unchanged build skips aapt
MessageDigest md = MessageDigest.getInstance('SHA-256')
def feed = { String s -> md.update(s.getBytes('UTF-8')); md.update((byte) 10) }
feed(new File(basedir, 'build/aar.groovy').isFile() ? new File(basedir, 'build/aar.groovy').text : '')
feed("${aapt} ${frameworkRes} ${appPackage}")
feed(manifest.text)
if (appRes.isDirectory()) {
    def files = []
    appRes.eachFileRecurse { if (it.isFile()) files << it }
    files.sort { it.path }.each { feed("${it.path} ${it.length()} ${it.lastModified()}") }
}
if (appAssets.isDirectory()) {
    def files = []
    appAssets.eachFileRecurse { if (it.isFile()) files << it }
    files.sort { it.path }.each { feed("${it.path} ${it.length()} ${it.lastModified()}") }
}
libs.each { feed("${it[0]} ${it[1]}") }
libResDirs.each { feed(new File(it.parentFile, '.stamp').text) }
String fingerprint = md.digest().encodeHex().toString()
File fpFile = new File(buildDir, 'android-res/fingerprint')
File appR = new File(genDir, appPackage.replace('.', '/') + '/R.java')
if (fpFile.isFile() && fpFile.text == fingerprint && apk.isFile() && appR.isFile()) {
    log.info("[aar] resources up to date (${apk})")
    return
}

genDir.deleteDir()
genDir.mkdirs()
if (appRes.isDirectory()) stageRes(appRes, stagedAppRes, maxApi, true) else { stagedAppRes.deleteDir(); stagedAppRes.mkdirs() }
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes.path, '-S', stagedAppRes.path]
libResDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
cmd += ['-J', genDir.path, '-F', apk.path]
apk.parentFile.mkdirs()
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
String aaptOut = proc.inputStream.getText('UTF-8')
int rc = proc.waitFor()
if (rc != 0) {
    log.error(aaptOut)
    throw new RuntimeException("aapt failed (exit ${rc}): ${cmd.join(' ')}")
}
if (aaptOut.trim()) log.debug(aaptOut)

// ------------------------------------------------------------------------------- 4. R classes
String r = appR.getText('UTF-8')
r = r.replace('public static final class ', 'public static class ')
// R.navigation.<name> = R.xml.<name> for every file of res/navigation (aapt v1 knows no navigation type)
def navNames = []
appRes.eachDirMatch(~/navigation(-.*)?/) { d -> d.eachFileMatch(~/.*\.xml/) { navNames << it.name[0..-5] } }
navNames = navNames.unique()
if (navNames) {
    def xmlBlock = (r =~ /(?s)public static class xml \{(.*?)\n    \}/)
    String xmlBody = xmlBlock.find() ? xmlBlock.group(1) : ''
    def fields = navNames.collect { n ->
        def m = (xmlBody =~ /public static final int ${n}\s*=\s*(0x[0-9a-fA-F]+);/)
        m.find() ? "        public static final int ${n}=${m.group(1)};" : null
    }.findAll { it }
    int end = r.lastIndexOf('}')
    r = r.substring(0, end) + "    public static class navigation {\n" + fields.join('\n') + "\n    }\n" + r.substring(end)
}
// core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar (dropped for aapt)
def lstar = (r =~ /public static final int ColorStateListItem_lStar\s*=\s*(\d+);/)
if (lstar.find() && !r.contains('ColorStateListItem_android_lStar')) {
    r = r.replace(lstar.group(0), lstar.group(0) + "\n        public static final int ColorStateListItem_android_lStar = ${lstar.group(1)};")
}
appR.setText(r, 'UTF-8')

def nested = (r =~ /public static class (\w+) \{/).collect { it[1] }
libPackages.each { String pkg ->
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    def sb = new StringBuilder("package ${pkg};\n\n/** Generated by build/aar.groovy: the app's resources, seen from ${pkg}. */\npublic final class R {\n    private R() {}\n")
    nested.each { sb << "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }
    sb << "}\n"
    f.setText(sb.toString(), 'UTF-8')
}
fpFile.parentFile.mkdirs()
fpFile.text = fingerprint
log.info("[aar] aapt: ${libResDirs.size()} library res dirs -> ${apk}, R for ${appPackage} + ${libPackages.size()} library packages (${System.currentTimeMillis() - t0} ms)")
