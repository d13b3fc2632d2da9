package module;

/**
 * The helper handed to OneUIViewModel, SupportViewModel and WelcomeViewModel; they use no members.
 */
public final class Helper {
}
