/*
 * Declares a class loader wrapper that can take extra jars, given as a URL or a File.
 */
package net.fenvolix.minigames.core.depenencies.classloader;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public interface PluginClassLoader {
  URLClassLoader getClassLoader();

  void loadJar(URL jarUrl);

  void loadJar(File jarFile);
}
