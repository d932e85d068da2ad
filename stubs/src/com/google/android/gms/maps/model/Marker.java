package com.google.android.gms.maps.model;

/**
 * Stand-in for a Maps marker (the map renderer does not run here): keeps its position, icon,
 * visibility and tag; remove() takes it off the map that added it.
 */
public final class Marker {

    private final Runnable onRemove;
    private LatLng position;
    private final boolean draggable;
    private BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    private boolean visible = true;
    private Object tag;

    /** Used by the stand-in GoogleMap; onRemove takes the marker off that map. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onRemove.run();
    }
}
