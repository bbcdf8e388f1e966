// The start: runs the mod in the stand-in host as single player (server and client in one process)
// through the host driver. One player stands on a stone block in a plains level; the level ticks for
// the in-game seconds given (60 when none is), printing the needs the client received every 10
// seconds, then one HUD frame is rendered and saved as a PNG. It has no gameplay of its own.
package example;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.zalletec.rangesneeds.IllnessSystem;
import com.zalletec.rangesneeds.NeedsClientData;
import com.zalletec.rangesneeds.NeedsNetwork;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public final class RunGame {
    public static void main(String[] args) throws IOException {
        int seconds = args.length > 0 ? Integer.parseInt(args[0]) : 60;
        Path gameDir = Path.of("run");
        Host host = Host.load(gameDir, true);
        ServerLevel level = host.createLevel();
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        host.join(level, "Player", 0.5, 64, 0.5);
        for (int second = 1; second <= seconds; second++) {
            host.tick(level, 20);
            if (second % 10 == 0) {
                NeedsNetwork.Snapshot s = NeedsClientData.get();
                System.out.printf(Locale.ROOT, "%4ds  thirst %d/20  comfort %d  body %+d  hygiene %d  %s %d%%  diet P%d D%d V%d F%d G%d  weight %.2f/%.0f%n",
                        second, s.thirst(), s.comfort(), s.temp(), s.hygiene(), IllnessSystem.name(s.illnessType()), s.illnessSeverity(),
                        s.protein(), s.dairy(), s.vegetable(), s.fruit(), s.grain(), s.weight(), s.limit());
            }
        }
        BufferedImage frame = host.renderFrame();
        Files.createDirectories(gameDir);
        Path png = gameDir.resolve("hud.png").toAbsolutePath();
        ImageIO.write(frame, "png", png.toFile());
        System.out.println("HUD frame saved: " + png);
    }

    private RunGame() {
    }
}
