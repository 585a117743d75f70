/*
 * Empty package-private class with no members and no behaviour.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

class Placeholder {
}
