package zhy.com.highlight.shape;

/** Plain stand-in for HighLight's RectLightShape (not served as a jar): the target is lit as a rectangle. */
public class RectLightShape {
}
