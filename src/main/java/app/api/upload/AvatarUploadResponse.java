package app.api.upload;

/**
 * The answer of ApiService.uploadAvatar. Nothing in the app reads it yet, so it has no fields.
 */
public class AvatarUploadResponse {
}
