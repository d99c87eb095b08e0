/*
 * Abstract holder with two public, mutable fields: a ModelFetcher and a ResponseFetcher.
 */
package app.model;

public abstract class ConfigHolder {

    public ModelFetcher first;

    public ResponseFetcher second;
}
