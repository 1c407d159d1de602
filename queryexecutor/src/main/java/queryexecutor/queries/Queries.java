/*
 * Holds six fixed SPARQL SELECT queries over a person, sample, aliquot and exemplar ontology, and
 * exposes them through one array in index order. Each query uses SELECT DISTINCT, fixes entity
 * kinds with rdf:type patterns and joins them through properties such as persSample, persKinsman
 * and exemplarAliquot. Projected attributes sit inside OPTIONAL blocks, so a missing value leaves
 * that column unbound instead of dropping the row. Required conditions use separate non-optional
 * patterns on helper variables ?a0 and ?a1, which are filtered but never projected.
 */
package queryexecutor.queries;

/**
 * Only static constants live here, so callers read the strings directly or by array position;
 * nothing is built or changed at run time.
 */
public class Queries {
	/**
	 * Joins each Sample ?t1 to every Person ?t0 whose persSample points at it, with no filter.
	 * Person attributes ?sa4 to ?sa7 come first in the projection and sample attributes ?sa0 to
	 * ?sa3 last. Literals are joined with no separator, so each piece needs its own leading space
	 * or closing brace to keep tokens apart.
	 */
	public final static String query0="select distinct ?sa4 ?sa5 ?sa6 ?sa7 ?sa0 ?sa1 ?sa2 ?sa3" +
			"  where { ?t1<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleID> ?sa2.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?sa3.  }" +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t1." +
			" ?t0 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa4.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa5.  }" +
			"OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersSource> ?sa6.  }" +
			"OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicityMemo> ?sa7.  }" +
			"OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#exmReceptionStatus> ?sa0.  }" +
			"OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#exmStorageCondition> ?sa1.  }}";

	/**
	 * Starts from a person ?t0 who has a Sample and reaches every Person ?t2 that names ?t0
	 * through persKinsman. The extra pattern ?t2 ?sa7 ?t0 has a variable predicate, so ?sa7 binds
	 * each property linking the pair, persKinsman among them. A pair joined by two properties
	 * therefore gives two distinct rows. ?sa6 is the kinsman's ID, while ?sa2 to ?sa5 describe
	 * ?t0.
	 */
	public final static String query1="select distinct ?sa2 ?sa3 ?sa4 ?sa5 ?sa0 ?sa1 ?sa6 ?sa7 where {" +
			"?t1<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t1." +
			" ?t2<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" ?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persKinsman> ?t0. ?t2 ?sa7 ?t0. " +
			"?t0 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa2.  }" +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa6.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa3.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSex> ?sa4.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersSource> ?sa5.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleID> ?sa0.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleTypeAbrev> ?sa1.  }" +
			" } ";
	
	/**
	 * Keeps only samples whose smSampleType equals the literal "urine" and whose owner ?t0 has
	 * persSex "M". Both conditions sit outside OPTIONAL, so a sample or person lacking the
	 * property is dropped. ?sa3 is the age of the kinsman ?t2, not of ?t0; ?sa4 to ?sa7 describe
	 * ?t0.
	 */
	public final static String query2="select distinct ?sa4 ?sa5 ?sa6 ?sa7 ?sa0 ?sa1 ?sa2 ?sa3" +
			"  where { " +
			"?t1 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCollectionDate> ?sa0.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleID> ?sa1.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCurrentLocation> ?sa2.  }" +
			" ?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?a0." +
			" FILTER (  ?a0=\"urine\"). " +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t1." +
			" ?t2<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa3.  }" +
			" ?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persKinsman> ?t0." +
			" ?t0 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			"  OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa4.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicityMemo> ?sa5.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa6.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicity> ?sa7.  } " +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSex> ?a1." +
			" FILTER (  ?a1=\"M\"). " +
			"}";

	/**
	 * Walks from a male Person ?t2 to his urine Sample ?t1 and then through exemplarAliquot to an
	 * Aliquot ?t0. Aliquot fields ?sa5 to ?sa7 lead the projection. The smCollectionDate IRI is
	 * split across two literals, so both pieces must change together. ?sa4 reads the same
	 * sample-type property that the filter tests through ?a1.
	 */
	public final static String query3="select distinct ?sa5 ?sa6 ?sa7 ?sa3 ?sa4 ?sa0 ?sa1 ?sa2  where { " +
			"?t2 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa0.  }" +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa1.  }" +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicity> ?sa2.  } " +
			"?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSex> ?a0. " +
			"FILTER (  ?a0=\"M\"). " +
			"?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t1. ?t1<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> " +
			"<http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>. OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCollectionDate" +
			"> ?sa3.  } OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?sa4.  } ?t1 " +
			"<http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?a1. FILTER (  ?a1=\"urine\"). ?t1" +
			" <http://www.owl-ontologies.com/Ontology1220554345.owl#exemplarAliquot> ?t0. ?t0 " +
			"<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Aliquot>. " +
			"OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#alCreationDate> ?sa5.  } OPTIONAL " +
			"{?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#alAliquotID> ?sa6.  } OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#alFitness> " +
			"?sa7.  } } ";

	/**
	 * Has the same urine-sample and male-owner conditions as query2 but no kinsman join, so every
	 * matched sample owner appears directly. The columns are person fields ?sa3 to ?sa6, then
	 * sample fields ?sa0 to ?sa2.
	 */
	public final static String query4="select distinct ?sa3 ?sa4 ?sa5 ?sa6 ?sa0 ?sa1 ?sa2" +
			"  where { " +
			"?t1 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCollectionDate> ?sa0.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleID> ?sa1.  }" +
			" OPTIONAL {?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCurrentLocation> ?sa2.  }" +
			" ?t1 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?a0." +
			" FILTER (  ?a0=\"urine\")." +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t1." +
			" ?t0 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa3.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicityMemo> ?sa4.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa5.  }" +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicity> ?sa6.  }" +
			" ?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSex> ?a1." +
			" FILTER (  ?a1=\"M\"). " +
			"}";

	/**
	 * Names the sample three ways: ?t5 and ?t2 as Samples of person ?t4, and ?t0 as an Exemplar.
	 * The closing FILTERs require ?t5 = ?t2 and ?t0 = ?t5, so all three must be one node that has
	 * both types. For example, a urine sample of a male person also needs type Exemplar, and it
	 * must list the Aliquot ?t3 through exemplarAliquot. A FILTER applies to its whole group
	 * wherever it is written, so these two constrain the joins above them. ?sa8 is that node's
	 * storage condition.
	 */
	public final static String query5="select distinct ?sa0 ?sa1 ?sa2 ?sa6 ?sa7 ?sa3 ?sa4 ?sa5 ?sa8" +
			"  where { " +
			"?t3 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Aliquot>." +
			" OPTIONAL {?t3 <http://www.owl-ontologies.com/Ontology1220554345.owl#alCreationDate> ?sa0.  }" +
			" OPTIONAL {?t3 <http://www.owl-ontologies.com/Ontology1220554345.owl#alAliquotID> ?sa1.  }" +
			" OPTIONAL {?t3 <http://www.owl-ontologies.com/Ontology1220554345.owl#alFitness> ?sa2.  }" +
			" ?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#exemplarAliquot> ?t3." +
			" ?t5<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" ?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t5." +
			" ?t4 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Person>." +
			" OPTIONAL {?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persAge> ?sa3.  }" +
			" OPTIONAL {?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persPersID> ?sa4.  }" +
			" OPTIONAL {?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persEthnicity> ?sa5.  }" +
			" ?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSex> ?a0." +
			" FILTER (  ?a0=\"M\")." +
			" ?t4 <http://www.owl-ontologies.com/Ontology1220554345.owl#persSample> ?t2." +
			" ?t2<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#smCollectionDate> ?sa6.  }" +
			" OPTIONAL {?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?sa7.  }" +
			" ?t2 <http://www.owl-ontologies.com/Ontology1220554345.owl#smSampleType> ?a1." +
			" FILTER (  ?a1=\"urine\")." +
			" ?t5<http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Sample>." +
			" ?t0 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.owl-ontologies.com/Ontology1220554345.owl#Exemplar>." +
			" OPTIONAL {?t0 <http://www.owl-ontologies.com/Ontology1220554345.owl#exmStorageCondition> ?sa8.  } " +
			"FILTER (?t5 = ?t2 )." +
			"FILTER (?t0 = ?t5 )." +
			"}";
	/**
	 * Index i holds query i, for i from 0 to 5. Reordering the entries changes which query a
	 * caller reaches by position.
	 */
	public static final String[] queries={query0,query1,query2,query3,query4,query5};
}
