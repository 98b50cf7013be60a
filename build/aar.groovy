// Run by gmavenplus in generate-sources (bindings: project, log).
// 1. Every resolved AAR: jetify if needed, unzip under target/aar, put its classes.jar on the class paths.
// 2. One aapt 1 pass over the app's and every AAR's res: R.java for all packages + target/resources.ap_.
// 3. Robolectric's test_config.properties pointing at the manifest and the resource apk.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def jetify = ['com.afollestad.material-dialogs:core', 'me.zhanghai.android.materialprogressbar:library']

project.addCompileSourceRoot(new File(base, 'stubs').path)
project.addCompileSourceRoot(gen.path)

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'

def resDirs = []
def packages = [] as LinkedHashSet
def processor = null
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        dir.mkdirs()
        File aar = a.file
        if ("${a.groupId}:${a.artifactId}".toString() in jetify) {
            processor = processor ?: Processor.getField('Companion').get(null).createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
            def out = new File(aarDir, "jetified-${a.artifactId}-${a.version}.aar")
            processor.transform2([new FileMapping(aar, out)] as Set, true, false)
            aar = out
        }
        unzip(aar, dir)
        fixRes(new File(dir, 'res'))
        new File(dir, '.done').text = ''
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { // an AAR may ship no code: give it an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.list()) {
        resDirs << res
        packages << new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}

def unzip(File zip, File dir) {
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

// aapt 1 rejects some aapt2-era library res: rewrite the extracted copies.
def fixRes(File res) {
    if (!res.directory) return
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8'), t = s
        if (f.parentFile.name.startsWith('values')) {
            // <attr name="android:x" format="y"/> inside declare-styleable: aapt 1 wants no format
            t = t.replaceAll(/<attr\b[^>]*name="android:[^"]*"[^>]*>/) { tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        if (t != s) f.setText(t, 'UTF-8')
    }
}

def appPackage = new XmlSlurper().parse(manifest).@package.text()
packages.remove(appPackage)
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', gen.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def output = new StringBuilder()
proc.waitForProcessOutput(output, output)
if (proc.exitValue() != 0) {
    log.error("aapt failed (exit ${proc.exitValue()}):\n${output}")
    throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}), its output is above")
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
