// Stand-in for com.jph.takephoto.model.TResult (TakePhoto), written for this project; not the library.
package com.jph.takephoto.model;

/**
 * The result of taking or picking a photo; the app only names the type.
 */
public class TResult {
}
