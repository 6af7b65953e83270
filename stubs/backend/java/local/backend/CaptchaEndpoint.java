// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * GET customer/v1/{cc}/{lc}/captcha: a new captcha of Accounts, as the app's CaptchaChallenge: its
 * id and, as captchaURL, a data URI of the PNG picture showing its digits (which the app decodes,
 * or loads as any image URL).
 */
final class CaptchaEndpoint implements Endpoint {

    /**
     * Each digit drawn on 3 x 5 dots, row after row from the top, the highest bit first.
     */
    private static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};
    private static final int DOT = 6;

    private final Accounts mAccounts;
    private final Random mRandom = new Random();

    CaptchaEndpoint(Accounts accounts) {
        mAccounts = accounts;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String[] captcha = mAccounts.newCaptcha();
        JsonObject challenge = new JsonObject();
        challenge.addProperty("captchaId", captcha[0]);
        challenge.addProperty("captchaURL", "data:image/png;base64," + Base64.getEncoder().encodeToString(picture(captcha[1])));
        return Reply.ok(challenge);
    }

    private byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(text.length() * 4 * DOT + DOT, 8 * DOT, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, mRandom.nextInt(8) == 0 ? 0xb0b0b0 : 0xf4f4f4);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            int glyph = DIGITS[text.charAt(i) - '0'];
            int left = DOT + i * 4 * DOT;
            int top = DOT + mRandom.nextInt(2 * DOT);
            for (int dot = 0; dot < 15; dot++) {
                if ((glyph & (1 << (14 - dot))) != 0) {
                    for (int x = 0; x < DOT; x++) {
                        for (int y = 0; y < DOT; y++) {
                            image.setRGB(left + dot % 3 * DOT + x, top + dot / 3 * DOT + y, 0x202020);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
