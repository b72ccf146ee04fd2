/*
 * Declares an app-specific FileProvider subclass that adds no behavior.
 */
package com.app.common;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
