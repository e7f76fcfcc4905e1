/*
 * Answers a player's play-time command by reading the PLAY_ONE_TICK statistic, converting it to
 * seconds and passing them to formatPlayTime, whose result replaces a placeholder in the
 * configured message from ColorConfigPlugin. formatPlayTime splits the seconds into days, hours,
 * minutes and seconds and joins each nonzero part with unit and separator texts. decodeText builds
 * those texts from a key taken from ChatFilterListener.getText(1) and a per-text offset.
 */
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayTimeCommand implements CommandExecutor {
@Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // Console and other non-player senders get false, which Bukkit treats as a failed command
      // and answers with the registered usage text.
      if (!(sender instanceof Player)) return false;
      Player player = (Player)sender;
      // The statistic counts server ticks, so dividing by 20 ticks per second gives whole seconds,
      // truncated. The text decoded with offset 179 is what gets replaced by the formatted time,
      // and the prefix goes in front.
      player.sendMessage(ColorConfigPlugin.prefix + ColorConfigPlugin.playTimeMessage.replace(decodeText(new char[]{}, ChatFilterListener.getText(1), 179), formatPlayTime(player.getStatistic(Statistic.PLAY_ONE_TICK) / 20)));
      return true;
   }

   // Takes a play time in seconds and splits it into days, hours, minutes and seconds.
   public static String formatPlayTime(int seconds) {
      // Negative values also fall into this branch and are printed as they are.
      if (seconds < 60) {
         return (new StringBuilder(String.valueOf(seconds))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 165)).toString();
      } else {
         int minutes = seconds / 60;
         // These are the seconds left over after whole minutes. Every branch below reuses them, so
         // seconds are appended even when days are shown.
         int restSeconds = seconds - minutes * 60;
         int hours;
         String result;
         if (minutes < 60) {
            if (restSeconds > 0) {
               return (new StringBuilder(String.valueOf(minutes))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 223)).append(restSeconds).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 165)).toString();
            }

            return (new StringBuilder(String.valueOf(minutes))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 224)).toString();
         } else if (minutes < 24 * 60) {
            // Example: 3725 seconds gives 62 minutes and 5 rest seconds, so the result is 1 hour,
            // then 2 minutes, then 5 seconds, each later part after its separator.
            hours = minutes / 60;
            result = (new StringBuilder(String.valueOf(hours))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 169)).toString();
            int restMinutes;
            // Parts with a zero value are left out, so 3600 seconds yields only the hour part.
            if ((restMinutes = minutes - hours * 60) >= 1) {
               result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(restMinutes).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 224)).toString();
            }

            if (restSeconds > 0) {
               result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(restSeconds).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 165)).toString();
            }

            return result;
         } else {
            // Example: 90061 seconds gives 1501 minutes, so the result is 1 day, then 61 rest
            // minutes split into 1 hour and 1 minute, then 1 second.
            int days = minutes / 1440;
            result = (new StringBuilder(String.valueOf(days))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).toString();
            int restMinutes;
            if ((restMinutes = minutes - days * 1440) >= 1) {
               // When less than an hour remains, the hour part is skipped rather than shown as
               // zero.
               if (restMinutes < 60) {
                  result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(restMinutes).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 224)).toString();
               } else {
                  hours = restMinutes / 60;
                  result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(hours).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 169)).toString();
                  int leftoverMinutes = restMinutes - hours * 60;
                  if (leftoverMinutes >= 1) {
                     result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(leftoverMinutes).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 224)).toString();
                  }
               }
            }

            if (restSeconds > 0) {
               result = (new StringBuilder(String.valueOf(result))).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 125)).append(restSeconds).append(decodeText(new char[]{}, ChatFilterListener.getText(1), 165)).toString();
            }

            return result;
         }
      }
   }

   // Shifts each char by the offset minus the matching key char, in place.
   private static String decodeText(char[] chars, String key, int offset) {
      int keyIndex = 0;

      for(int index = 0; index < chars.length; ++keyIndex) {
         // The modulo repeats the key cyclically. The key must be non-empty whenever chars is
         // non-empty, or the modulo throws ArithmeticException. The array passed in is overwritten
         // in place.
         chars[index] = (char)(chars[index] + offset - key.charAt(keyIndex % key.length()));
         ++index;
      }

      return new String(chars);
   }
}
