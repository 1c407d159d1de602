/*
 * Runs lanroren.EntailnmentCreator in a temporary folder that holds the data and export folders it
 * uses. It then checks the printed subclass statement and the N-Triples export, which must contain
 * both the loaded triple and the inferred one.
 */
package lanroren;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.vocabulary.RDFS;

import dataloader.Programs;

public class EntailnmentCreatorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void infersSubClassesAndExportsTheLoadedFilesWithTheInferences() throws Exception {
        // These drive-style paths are resolved inside the temporary folder, which is the program's
        // working folder. The data file is put in a subfolder, so the program must find it there.
        File data = new File(folder.getRoot(), "C:/SesameExp/DataLoader/MolPAGE_NTriples/sub");
        data.mkdirs();
        Files.write(new File(data, "a.ntriple").toPath(), "<http://example.org/a> <http://example.org/p> \"v\" .\n".getBytes());
        // The export file resfiles_infer_export.ntriple is read from this folder after the run, so
        // the folder is created first.
        new File(folder.getRoot(), "E:").mkdir();

        String printed = Programs.run(folder.getRoot(), "lanroren.EntailnmentCreator");

        assertTrue(printed, printed.contains("(http://mygraph.org/A, " + RDFS.SUBCLASSOF + ", http://mygraph.org/C)"));
        String exported = new String(Files.readAllBytes(new File(folder.getRoot(), "E:/resfiles_infer_export.ntriple").toPath()));
        assertTrue(exported, exported.contains("<http://example.org/a> <http://example.org/p> \"v\""));
        // with what the RDFS store infers from them
        assertTrue(exported, exported.contains("<http://mygraph.org/A> <" + RDFS.SUBCLASSOF + "> <http://mygraph.org/C>"));
    }
}
