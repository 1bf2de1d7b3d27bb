// Stand-in for FancyShowCaseView's FocusShape (library not served): the outline drawn around a
// MessageDialog's target view.
package unnamed;

public enum ShowcaseShape {
    CIRCLE, ROUNDED_RECTANGLE
}
