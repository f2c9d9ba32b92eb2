/*
 * Derives filesystem paths from the place a class was loaded from. Both methods take the class's
 * code source location, turn it into a file and work from that file's parent directory. Each
 * returns null if the protection domain, code source or location is absent, or if the location is
 * not a valid URI. FindJar prints and returns that parent directory itself, while FindClass
 * appends the class's package path to it.
 */
package find.me.find_me.api.misc.files;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.security.ProtectionDomain;

public class FileFinder {

    public static String FindClass(Class<?> clazz, boolean folder){
        try {
            ProtectionDomain protectionDomain = clazz.getProtectionDomain();
            if (protectionDomain == null) {
                return null;
            }
            CodeSource codeSource = protectionDomain.getCodeSource();
            if (codeSource == null || codeSource.getLocation() == null) {
                return null;
            }

            // Going through toURI and getPath decodes escapes such as %20 into plain characters.
            File jarFile = new File(codeSource.getLocation().toURI().getPath());

            String classPath = "";

            // With folder set, the simple name is cut out of the path, so find.me.Foo becomes
            // "find/me/" on a slash-separated system; otherwise it becomes "find/me/Foo.class".
            if(folder){
                classPath = clazz.getName().replace('.', File.separatorChar);
                if (classPath.contains(clazz.getSimpleName())){
                    classPath = classPath.replace(clazz.getSimpleName(), "");
                }
            }else{
                classPath = clazz.getName().replace('.', File.separatorChar) + ".class";
            }

            return new File(jarFile.getParentFile(), classPath).getAbsolutePath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String FindJar(Class<?> modBClass) {
        try {
            ProtectionDomain protectionDomain = modBClass.getProtectionDomain();
            if (protectionDomain == null) {
                return null;
            }
            CodeSource codeSource = protectionDomain.getCodeSource();
            if (codeSource == null || codeSource.getLocation() == null) {
                return null;
            }

            File modBJar = new File(codeSource.getLocation().toURI().getPath());
            String modBPath = new File(modBJar.getParentFile(), "").getAbsolutePath();
            System.out.println(modBPath);
            return modBPath;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
