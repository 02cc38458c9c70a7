package app.picker;

/**
 * Settings of a date picker. AlreadyFragment keeps a field of this type; no member of it is called.
 */
public class PickerOptions {
}
