/*
 * Extends FileProvider with no members of its own, so all behavior is inherited.
 */
package com.quasanex.common;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
